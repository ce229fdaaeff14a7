/*
 * Lets the user record a food they ate. A circular menu of eight categories picks the category, a
 * server request lists that category's foods in a dialog, and the chosen name is posted to the
 * server with the date and time texts and an MD5 signature. Selection state lives in shared
 * fields: foodType comes from the circle menu, tv_food holds the chosen food or the placeholder
 * "选择食物", and isNotSave tracks whether that choice has been stored. The report button opens
 * NutritionReportActivity, first offering to save a choice that has not been saved.
 */
package com.evvezo.e.activities.nutritionManager;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evvezo.e.BaseApplication;
import com.evvezo.e.R;
import com.evvezo.e.activities.base.BaseActivity;
import com.evvezo.e.activities.sport.util.DateUtil;
import com.evvezo.e.adapter.FoodAdatper;
import com.evvezo.e.model.Food;
import com.evvezo.e.utils.SPUtil;
import com.evvezo.e.utils.TipsToast;
import com.evvezo.e.views.circleMenu.CircleLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.sourceforge.simcpux.MD5Util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 摄取食物
 */
public class AddFoodActivity extends BaseActivity implements CircleLayout.OnItemSelectedListener, AdapterView.OnItemClickListener, CircleLayout.OnItemClickListener {

    /**
     * This order must match img1, img2, img3, type_name and typeIds, because onItemSelected uses
     * one circle position to index all of them.
     */
    @Bind({R.id.egg, R.id.grain, R.id.meat, R.id.milk, R.id.nut, R.id.other, R.id.vc, R.id.vegetables})
    List<View> views;

    @Bind(R.id.food)
    TextView tv_food;
    @Bind(R.id.food_type)
    TextView tv_foodType;
    @Bind(R.id.main_circle_layout)
    CircleLayout circleMenu;
    @Bind(R.id.date)
    TextView date;
    @Bind(R.id.save)
    TextView save;
    @Bind(R.id.img_help)
    ImageView img_help;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.report)
    TextView report;
    @Bind(R.id.indexImg)
    ImageView indexImg;
    @Bind(R.id.bgm_help)
    LinearLayout bgm_help;

    /**
     * Normal drawable for each category, in the same order as views; onItemSelected puts these
     * back on every category that is not selected.
     */
    int[] img1 = new int[]{
            R.drawable.nutrition_new_egg,
            R.drawable.nutrition_new_grain,
            R.drawable.nutrition_new_meat,
            R.drawable.nutrition_new_milk,
            R.drawable.nutrition_new_nut,
            R.drawable.nutrition_new_other,
            R.drawable.nutrition_new_vc,
            R.drawable.nutrition_new_vegetables
    };

    /**
     * Highlighted drawable for each category, applied only to the selected one.
     */
    int[] img2 = new int[]{
            R.drawable.nutrition_new_egg01,
            R.drawable.nutrition_new_grain04,
            R.drawable.nutrition_new_meat03,
            R.drawable.nutrition_new_milk01,
            R.drawable.nutrition_new_nut01,
            R.drawable.nutrition_new_other01,
            R.drawable.nutrition_new_vc01,
            R.drawable.nutrition_new_vegetables02
    };

    /**
     * Larger picture shown in indexImg for the selected category.
     */
    int[] img3 = new int[]{
            R.drawable.nutrition_management_egg,
            R.drawable.nutrition_management_cereal,
            R.drawable.nutrition_management_fish,
            R.drawable.nutrition_management_milk,
            R.drawable.nutrition_management_beans,
            R.drawable.nutrition_management_drink,
            R.drawable.nutrition_management_vc,
            R.drawable.nutrition_management_vegetables
    };

    /**
     * Category label written into tv_foodType, indexed by circle position.
     */
    String[] type_name = new String[]{"蛋类", "谷薯及杂豆类", "禽畜肉及鱼虾贝类", "奶类及制品", "豆类及坚果", "其他", "功能营养素", "蔬菜和水果类"};


    /**
     * Server food type codes run in reverse of position: position 0 (egg) maps to 8 and position 7
     * (vegetables) to 1, so selecting position 2 sends FoodType 6.
     */
    int[] typeIds = new int[]{8, 7, 6, 5, 4, 3, 2, 1};

    /**
     * Defaults to 8, the code typeIds gives position 0, until onItemSelected replaces it.
     */
    int foodType = 8;
    int foodId = 0;
    int customerId = 1;
    int saveType = 1;

    /**
     * Set to true each time a new food list is shown and to false after a save succeeds; the
     * report button asks to save only while it is true.
     */
    private boolean isNotSave=true;

    String dateValue;
    String timeValue;

    Dialog dialog;
    /**
     * Foods from the latest non-empty getFoods result; onItemClick indexes it by the tapped row,
     * so it must be the list the open dialog's adapter shows.
     */
    List<Food> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_food);
        // Binding must come before initView, which sets listeners on the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        initActionBar();
        topTitle.setText("摄取食物");
        circleMenu.setOnItemSelectedListener(this);
        circleMenu.setOnItemClickListener(this);
        bgm_help.setOnClickListener(this);
        // The stored flag stays 0 until the help overlay is dismissed once, so the overlay appears
        // only until the first dismissal.
        int first= Integer.parseInt(SPUtil.getData("firstFood",0).toString());
        if(first==0){
            bgm_help.setVisibility(View.VISIBLE);
        }
        indexImg.setOnClickListener(this);
        tv_food.setOnClickListener(this);
        save.setOnClickListener(this);
        report.setOnClickListener(this);
        time.setOnClickListener(this);
        // date shows today as yyyy-MM-dd, while time is filled from the Calendar fields below,
        // which also give the time picker its starting values.
        date.setText(DateUtil.getDate("yyyy-MM-dd"));
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        setTime(hour,minute);
    }

    /**
     * Runs once layout is done, when sizes and window positions are known. It moves img_help so
     * its centre lines up horizontally with the fourth category view (index 3) and shifts it
     * vertically from that view's window position.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        int[] location = new int[2];
        views.get(3).getLocationInWindow(location);
        // Example: if the view is at x 300 with width 100 and img_help is 60 wide, the translation
        // is 300 - 30 + 50 = 320.
        img_help.setTranslationX(location[0]-img_help.getWidth()/2+(views.get(3)).getWidth()/2);
        img_help.setTranslationY(location[1]-img_help.getHeight()/2+(views.get(3)).getWidth()/2-20);
    }

    @Override
    public void onClick(View view) {
        // The base class handles its shared views first; bottom_return is also handled here by
        // finishing the activity.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.food: //食物
                getFoods();
                break;

            // hour and minute are written back so the picker reopens at the last chosen time.
            case R.id.time: //摄入时间
                mtp = new MyTimePicker(AddFoodActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        hour = hourOfDay;
                        AddFoodActivity.this.minute = minute;
                        setTime(hourOfDay,minute);
                    }
                }, hour , minute, true);
                mtp.show();
                break;
            case R.id.save: //保存
                // The placeholder text means no food has been chosen since the last category
                // change or resume.
                if (!tv_food.getText().toString().equals("选择食物")) {
                    saveLocFood();
                } else {
                    TipsToast.gank("请先选择食物");
                }
                break;
            case R.id.report: //报告
                // The prompt appears only when a food is chosen and not yet saved; otherwise the
                // report opens at once with the date text as MealTime.
                if (!tv_food.getText().equals("选择食物")&&isNotSave) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("提示");
                    builder.setMessage("食物未保存，是否保存食物");
                    builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Saving from the prompt opens the report only after the server
                            // confirms, so a failed save leaves the user on this screen.
                            saveDialogLocFood();
                        }
                    });
                    builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(AddFoodActivity.this, NutritionReportActivity.class);
                            intent.putExtra("MealTime", date.getText());
                            startActivity(intent);
                        }
                    });
                    builder.show();
                }else {
                    Intent intent = new Intent(this, NutritionReportActivity.class);
                    intent.putExtra("MealTime", date.getText());
                    startActivity(intent);
                }
                break;
            case R.id.bgm_help:
                // Storing 1 keeps initView from showing the overlay again.
                bgm_help.setVisibility(View.GONE);
                SPUtil.saveData("firstFood",1);
                break;
            case R.id.bottom_return:
                finish();
                break;
        }
    }


    /**
     * hour and minute are updated by the time picker and reused as its starting time, while year,
     * month and day are set only in initView.
     */
    MyTimePicker mtp;
    MyDatePicker mdp;
    Calendar calendar;
    int year;
    int month;
    int day;
    int hour;
    int minute;

    /**
     * Date dialog whose title shows the picked date as year年month月day日, with the month shifted up
     * from Calendar's zero-based value. The constructor hides the first child nested two levels
     * inside the picker's first child.
     */
    class MyDatePicker extends DatePickerDialog {
        @SuppressLint("InlinedApi")
        public MyDatePicker(Context context, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
            super(context, 3, callBack, year, monthOfYear, dayOfMonth);
            this.setTitle(year + "年" + (monthOfYear + 1) + "月" + dayOfMonth + "日");
            ((ViewGroup) ((ViewGroup) this.getDatePicker().getChildAt(0)).getChildAt(0)).getChildAt(0).setVisibility(View.GONE);
        }

        @Override
        public void onDateChanged(DatePicker view, int year, int month, int day) {
            super.onDateChanged(view, year, month, day);
            // Retitles on every change so the title follows the picker; month 0 shows as 1月.
            this.setTitle(year + "年" + (month + 1) + "月" + day + "日");
        }
    }

    /**
     * Time dialog titled with its starting time as hour:minute without zero padding, so 9 and 5
     * show as 9:5. onTimeChanged only calls super, so the title does not change while the user
     * scrolls.
     */
    class MyTimePicker extends TimePickerDialog {

        @SuppressLint("InlinedApi")
        public MyTimePicker(Context context, OnTimeSetListener callBack, int hourOfDay, int minute, boolean is24HourView) {
            super(context, 3, callBack, hourOfDay, minute, is24HourView);
            this.setTitle(hourOfDay + ":" + minute);
        }

        @Override
        public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
            super.onTimeChanged(view, hourOfDay, minute);
        }

    }

     /**
      * Writes the date without zero padding and with the month shifted from zero-based, so (y, 2,
      * 7) shows as y-3-7, unlike the padded yyyy-MM-dd text set in initView.
      */
     void setDate(int y,int m,int d){
        date.setText(y+"-"+(m+1)+"-"+d);
    }

    /**
     * Pads only the minute: (9, 5) shows 9:05 and (14, 30) shows 14:30. This text is sent as
     * Meal_Data and is part of the signature.
     */
    void setTime(int h ,int m){
        String sm=m<10?"0"+m:m+"";
        time.setText(h+":"+sm);
    }

    /**
     * The position must be below 8 because it indexes the eight-entry arrays and views. The loop
     * gives the selected category its highlighted drawable and picture and every other category
     * its normal drawable. It also sets foodType from typeIds and resets tv_food to the
     * placeholder, so a food from the old category cannot be saved under the new type.
     */
    @Override
    public void onItemSelected(View view, int position, long id, String label) {
        view.setBackgroundColor(Color.RED);
        for (int j = 0; j < img1.length; j++) {
            if (j == position) {
                views.get(j).setBackgroundResource(img2[j]);
                indexImg.setBackgroundResource(img3[j]);
                foodType = typeIds[position];
                tv_food.setText("选择食物");
                tv_foodType.setText(type_name[position]);
            } else {
                views.get(j).setBackgroundResource(img1[j]);
            }
        }
    }


    /**
     * Fetches the foods of the current foodType and shows them in a pick-list dialog. The loading
     * dialog opened by initDialog is closed in onFinished, which runs after success, error or
     * cancel.
     */
    void getFoods() {
        RequestParams params = new RequestParams("http://203.0.113.10:8091/MyFood/GetFoolByFoodTypeList");
        params.setConnectTimeout(10000);
        params.addBodyParameter("FoodType", foodType + "");
        initDialog(this);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On error the exception text is shown as a toast and no list appears.
                TipsToast.gank(ex.toString());
            }

            @Override
            public void onFinished() {
                cancelDialog();
            }

            @Override
            public void onSuccess(String result) {
                JSONObject j;
                try {
                    j = new JSONObject(result);
                    // Code 1 means success, and Message holds the food array as a JSON string, so
                    // it is parsed a second time.
                    int code=j.getInt("Code");
                    if (code==1){
                        JSONArray arr = new JSONArray(j.getString("Message"));
                        // An empty array shows nothing and leaves list and dialog as they were.
                        if (arr.length() > 0) {
                            list = new ArrayList<Food>();
                            for (int i = 0; i < arr.length(); i++) {
                                JSONObject obj = (JSONObject) arr.get(i);
                                String foodName = obj.getString("FoodName");
                                int foodType = obj.getInt("FoodType");
                                // Each entry is built with 0 as its first argument and the
                                // server's type and name.
                                list.add(new Food(0, foodType, foodName));
                            }
                            // A new dialog replaces the field each time, so onItemClick and the
                            // cancel button act on the latest one.
                            dialog = new Dialog(AddFoodActivity.this, R.style.myDialog);
                            dialog.setTitle("选择食物");
                            dialog.setContentView(R.layout.dialog_food_list);
                            TextView cancel= (TextView) dialog.findViewById(R.id.cancel);
                            cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.cancel();
                                }
                            });
                            ListView lv = (ListView) dialog.findViewById(R.id.dialog_food_list);
                            lv.setAdapter(new FoodAdatper(AddFoodActivity.this, list));
                            lv.setOnItemClickListener(AddFoodActivity.this);
                            // A fresh list means any food chosen from it counts as unsaved.
                            isNotSave=true;
                            dialog.show();
                        }
                    }else {
                        // A non-1 code or malformed JSON is only logged; the user sees no message.
                        System.out.println("code!=1");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts the chosen food with the current date and time texts. Sign is computed by MD5Util over
     * userId|foodType|foodName|date|time followed by a fixed suffix, in UTF-8. For user 5, type 6
     * and food X at 9:05, the hashed text starts 5|6|X| and ends with |9:05 plus the suffix. The
     * signed values and the posted values must stay identical.
     */
    public void saveLocFood() {
        String foodName = tv_food.getText().toString();
        // Does nothing when no food is chosen.
        if (!foodName.equals("选择食物")) {
            String Md5Value = MD5Util.Md5UpperCase(BaseApplication.userId + "|" + foodType + "|" + foodName + "|" + date.getText().toString() + "|" + time.getText().toString() + "SIGN_SALT_PLACEHOLDER", "UTF-8");
            RequestParams params = new RequestParams("http://203.0.113.10:8091/MyFood_Table/AddMyFood_Table");
            params.setConnectTimeout(10000);
            params.addBodyParameter("MemMemberId", BaseApplication.userId+"");
            params.addBodyParameter("Food_Type", foodType + "");
            params.addBodyParameter("Food_Name", foodName);
            // Meal_Time carries the date text and Meal_Data the time text.
            params.addBodyParameter("Meal_Time", date.getText().toString());
            params.addBodyParameter("Meal_Data", time.getText().toString());
            params.addBodyParameter("Sign", Md5Value);
            initDialog(this);
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    TipsToast.gank(ex.toString());
                }

                @Override
                public void onFinished() {
                    cancelDialog();
                }

                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject obj = new JSONObject(result);
                        // Success is judged by the Message text alone; only then is the choice
                        // marked as saved.
                        if (obj.getString("Message").equals("执行成功")) {
                            isNotSave=false;
                            TipsToast.gank("保存成功");
                        } else {
                            TipsToast.gank(obj.getString("Message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Sends the same request and signature as saveLocFood. On success it also opens
     * NutritionReportActivity with the date text, so the report from the save prompt appears only
     * after the save is stored. A change to either save method must be copied to the other.
     */
    public void saveDialogLocFood() {
        String foodName = tv_food.getText().toString();
        if (!foodName.equals("选择食物")) {
            String Md5Value = MD5Util.Md5UpperCase(BaseApplication.userId + "|" + foodType + "|" + foodName + "|" + date.getText().toString() + "|" + time.getText().toString() + "SIGN_SALT_PLACEHOLDER", "UTF-8");
            RequestParams params = new RequestParams("http://203.0.113.10:8091/MyFood_Table/AddMyFood_Table");
            params.setConnectTimeout(10000);
            params.addBodyParameter("MemMemberId", BaseApplication.userId+"");
            params.addBodyParameter("Food_Type", foodType + "");
            params.addBodyParameter("Food_Name", foodName);
            params.addBodyParameter("Meal_Time", date.getText().toString());
            params.addBodyParameter("Meal_Data", time.getText().toString());
            params.addBodyParameter("Sign", Md5Value);
            initDialog(this);
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    TipsToast.gank(ex.toString());
                }

                @Override
                public void onFinished() {
                    cancelDialog();
                }

                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject obj = new JSONObject(result);
                        if (obj.getString("Message").equals("执行成功")) {
                            isNotSave=false;
                            Intent intent = new Intent(AddFoodActivity.this, NutritionReportActivity.class);
                            intent.putExtra("MealTime", date.getText());
                            startActivity(intent);
                            TipsToast.gank("保存成功");
                        } else {
                            TipsToast.gank(obj.getString("Message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Handles taps in the food list dialog; position indexes list, which is the source of the
     * adapter built in getFoods. After the dialog closes, tv_food shows the food name, which is
     * what save and report check.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Food f=list.get(position);
        tv_food.setText(f.getFoodName());
        foodId=f.getFoodId();
        dialog.cancel();

    }

    /**
     * Taps on the circle menu do nothing here; category changes are handled in onItemSelected.
     */
    @Override
    public void onItemClick(View view, int position, long id, String label) {

    }

    /**
     * Every resume, including a return from the report, clears the chosen food, so saving needs a
     * new pick; foodType and the highlighted category are kept.
     */
    @Override
    protected void onResume() {
        super.onResume();
        tv_food.setText("选择食物");
    }
}
