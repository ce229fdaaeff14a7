/*
 * Screen for booking a consultation with a doctor: the user types a description, may choose who
 * the consultation is for, and submits it. initData takes the doctor's id, mobile, name and image
 * from the launching Intent and defaults the patient to the logged-in user, and initViews shows
 * them. Submitting posts the booking, stores the returned record locally with the description and
 * a patient summary, and opens ChatActivity on its order number. nameValue, ageValue and sexValue
 * are shared state: the contact picker's result and the birth-date dialog update them, and they
 * are read when the content string is built.
 */
package com.evvezo.e.activities.consult;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evvezo.e.BaseApplication;
import com.evvezo.e.R;
import com.evvezo.e.activities.base.BaseActivity;
import com.evvezo.e.activities.hx.ChatActivity;
import com.evvezo.e.cons.ConstantUrl;
import com.evvezo.e.db.table.ConsultTable;
import com.evvezo.e.utils.TipsToast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ActivityConsultBook extends BaseActivity {
    @Bind(R.id.iv_top_return) ImageView iv_top_return;
    @Bind(R.id.tv_submit) TextView tv_return;
    @Bind(R.id.tv_age_v) TextView tv_age_v;
    @Bind(R.id.to_age) RelativeLayout to_age;
    @Bind(R.id.to_contact) RelativeLayout to_contact;
    @Bind(R.id.content) EditText et_content;
    @Bind(R.id.tv_name) TextView tv_name;
    @Bind(R.id.img_sex) ImageView img_sex;
    int resultCode = 1;
    int ageValue = 0;
    int sexValue = 0;
    /**
     * Replaced on success by the description followed by a "(name,age,sex)" summary.
     */
    String content = "?";
    private int mYear;
    private int mMonth;
    private int mDay;
    Calendar calendar;
    String docter_id;
    String doctorMobile;
    String nameValue;
    /**
     * Indexed by the sex code 0, 1 or 2; codes 0 and 1 both show the male drawable.
     */
    int[] sexs = {R.drawable.family_men, R.drawable.family_men, R.drawable.family_female};
    /**
     * Labels for the same sex codes, used in the content summary.
     */
    String[] sexValues = {"无", "男", "女"};
    private String doctorImg;
    String doctorName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.consult_first_talk);
        // Views are bound before initData because its call to showDatePicker sets a listener on
        // to_age.
        ButterKnife.bind(this);
        initData();
        initViews();
    }


    private void initData() {
        Intent intent = getIntent();
        docter_id = intent.getStringExtra("d_id");
        doctorMobile = intent.getStringExtra("userId");
        doctorName = intent.getStringExtra("doctorName");
        doctorImg = intent.getStringExtra("doctorImg");
        nameValue = BaseApplication.userBean.getName();
        // The patient defaults come from the logged-in user until another contact is picked.
        ageValue = BaseApplication.userBean.getAge();
        sexValue = BaseApplication.userBean.getSex();
        showDatePicker();
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_top_return:
                finish();
                break;
            case R.id.tv_submit:
                String str = et_content.getText().toString();
                // Descriptions shorter than 10 characters are rejected with a toast, and nothing
                // is sent.
                if (str.equals("") || str.length() < 10) {
                    TipsToast.gank("输入的详情少于10个字符,请重新填写");
                } else {
                    addConsult();
                }
                break;
            case R.id.to_contact:
                // Opens the contact picker; its result arrives in onActivityResult.
                startActivityForResult(new Intent(this, ActivityConsultContact.class), 0);
                break;
        }

    }

    /**
     * 生成问诊
     */
    void addConsult() {
        // Shows the progress dialog. onSuccess closes it after handling the reply, including after
        // a JSON error, and onError closes it too.
        initDialog(this);
        RequestParams entity = new RequestParams(ConstantUrl.AddConsult);
        entity.addBodyParameter("SysDoctorId", docter_id);//docter_id
        entity.addBodyParameter("Docter_Mobile", doctorMobile);
        entity.addBodyParameter("MemMemberId", BaseApplication.userBean.getMemMemberId() + "");
        entity.addBodyParameter("Customer_Mobile", BaseApplication.userBean.getMobile());
        x.http().post(entity, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                JSONObject json = null;
                try {
                    json = new JSONObject(s);
                    // Code 1 takes the success path, where Message is turned into a ConsultTable
                    // record.
                    if (json.getInt("Code") == 1) {
                        // With a description "headache", patient name N, age 30 and sex code 1,
                        // this gives "headache(N,30,男)".
                        content=et_content.getText().toString()+"("+nameValue+","+ageValue+","+sexValues[sexValue]+")";
                        ConsultTable ct = ConsultDB.getInstanc().jsonToConsult(json.getString("Message"));
                        ct.setSecend_count(0);

                        ct.setContent( content);
                        try {
                            // A failed local save is only logged, and the chat screen still opens.
                            BaseApplication.dbManager.save(ct);
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                        Intent intent = new Intent(ActivityConsultBook.this, ChatActivity.class);
                        intent.putExtra("order_num", ct.getOrder_num());
                        intent.putExtra("doctorName", doctorName);
                        intent.putExtra("doctorImg", doctorImg);
                        startActivity(intent);
                        // Finishing removes the booking screen, so going back from the chat does
                        // not return to it.
                        finish();
                    }
                    else if (json.getInt("Code") == 1204) {
                        TipsToast.gank("该医生信息正在审核中");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }
                cancelDialog();
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                TipsToast.gank("网络出现异常");
                cancelDialog();
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 is what ActivityConsultContact returns when a family member row is tapped.
        // The picked member replaces the patient shown and later sent in the content.
        if (resultCode == 1) {
            // Defaults apply when the picker omits an extra: sex 1 and age 18.
            sexValue = data.getIntExtra("sex", 1);
            nameValue = data.getStringExtra("name");
            ageValue = data.getIntExtra("age", 18);
            tv_name.setText(nameValue);
            img_sex.setImageResource(sexs[sexValue]);
            tv_age_v.setText(ageValue + "岁");
        }
    }

    void showDatePicker() {
        // The dialog starts at the date captured here, when the screen is created.
        calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH);
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
        to_age.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog dp = new DatePickerDialog(ActivityConsultBook.this,
                        DatePickerDialog.THEME_HOLO_LIGHT, new MyDateSetListener(), calendar
                        .get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                dp.setTitle("出生日期");
                dp.show();
            }
        });
    }

    private void initViews() {
        tv_age_v.setText(ageValue + "岁");
        tv_return.setOnClickListener(this);
        iv_top_return.setOnClickListener(this);
        to_contact.setOnClickListener(this);
        tv_name.setText(nameValue);
        img_sex.setImageResource(sexs[sexValue]);
    }


    class MyDateSetListener implements DatePickerDialog.OnDateSetListener {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            mYear = year;
            mMonth = month;
            mDay = day;
            // The zero-based month is shifted and padded, so month 2 and day 5 give "-03-05".
            StringBuilder s = new StringBuilder()
                    .append(mYear)
                    .append("-").append((mMonth + 1) < 10 ? ("0" + (mMonth + 1)) : (mMonth + 1)).append("-")
                    .append((mDay < 10) ? ("0" + mDay) : mDay);
            Date d = null;
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                d = sdf.parse(s.toString());
                Calendar now = Calendar.getInstance();
                // Age is the year difference, less one if the birthday is still ahead this year. A
                // difference of 30 with current month index 4 and chosen month index 6 gives 29;
                // future dates clamp to 0.
                int myear = now.get(Calendar.YEAR) - mYear;
                if (now.get(Calendar.MONTH) < mMonth || (now.get(Calendar.MONTH) == mMonth && now.get(Calendar.DAY_OF_MONTH) < mDay)) {
                    myear--;
                }
                if (myear < 0) {
                    myear = 0;
                }
                ActivityConsultBook.this.tv_age_v.setText(myear + "岁");
                // Only ageValue changes here; name and sex stay as last picked.
                ageValue = myear;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

}
