/*
 * Lets the signed-in member book a phone consultation with the doctor passed in the launching
 * intent under "doctor", attach optional photos, and post the booking to the server. onCreate
 * binds the views first, then initData fills in doctor and member details and wires the photo
 * grid, then initEvent adds the character counter. Photos come back from the picture chooser, the
 * camera or the full-screen viewer through onActivityResult, and all of them land in the static
 * selectedImages list. GridAdapter draws that list and uploadAppointment sends it. A successful
 * post reaches MyHandler, which shows a toast and closes the screen, and onDestroy empties the
 * shared list.
 */
package com.evvezo.e.activities.consult;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.github.jjobes.slidedatetimepicker.SlideDateTimeListener;
import com.github.jjobes.slidedatetimepicker.SlideDateTimePicker;
import com.google.gson.Gson;
import com.evvezo.e.BaseApplication;
import com.evvezo.e.R;
import com.evvezo.e.activities.base.BaseFragmentActivity;
import com.evvezo.e.activities.record.ActivityPicsChooser;
import com.evvezo.e.cons.ConstantData;
import com.evvezo.e.model.DoctorInformation;
import com.evvezo.e.model.GeneralBean;
import com.evvezo.e.utils.DateUtil;
import com.evvezo.e.utils.DialogUtil;
import com.evvezo.e.utils.FileUtil;
import com.evvezo.e.utils.LogUtil;
import com.evvezo.e.utils.StringUtil;
import com.evvezo.e.utils.TipsToast;
import com.evvezo.e.utils.xUtilsImageLoader;
import com.evvezo.e.views.WeightDial.utils.ImageUtil;
import com.evvezo.e.views.jazzyviewpager.ActivityJazz;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 预约电话咨询
 */
@SuppressLint("HandlerLeak")
public class ActivityPhoneAppointment extends BaseFragmentActivity {

    private ImageView docImager, add_imagerview;
    private GridView gridView_imager;//显示图片
    private TextView docName, docApartment, memberName, memberSex, memberPhone,
            appointmentTime, Edtext_number;
    private Button appointmentTimeSetting, appointmentCommit;
    private EditText consultContent;
    xUtilsImageLoader imageLoader = new xUtilsImageLoader();
    /**
     * Static, so the list belongs to the class rather than to one screen and lasts until onDestroy
     * clears it; it is both the grid's data and the set of files sent with the booking.
     */
    private static ArrayList<String> selectedImages = new ArrayList<String>();
    //更新显示图片
    private static List<String> transmitImages = new ArrayList<String>();
    //选择照片
    private static final int PIC_CHOOSE = 1;
    //照片
    private PopupWindow window;
    /**
     * Request codes for startActivityForResult; onActivityResult switches on PIC_CHOOSE, CAMERA
     * and DEL_IMAGE to decide how to update selectedImages.
     */
    private static final int CAMERA = 2;
    private static final int DEL_IMAGE = 4;
    /**
     * Set by invokeCamera before the camera starts and read back when the CAMERA result arrives,
     * because the camera writes the picture to this Uri.
     */
    private Uri photoUri;
    private String photoUrl = new String();
    private GridAdapter gridView;

    /**
     * Read from the launching intent; every label and the upload's doctor id depend on it.
     */
    private DoctorInformation.DoctorList doctor;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_appointment);
        initViews();
        initData();
        initEvent();
    }

    /**
     * Called only for touches that no child view consumed, so tapping empty space hides the soft
     * keyboard of whichever view has focus.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        if (focus != null) {
            imm.hideSoftInputFromWindow(focus.getApplicationWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.onTouchEvent(event);
    }
    private MyHandler handler;

    private void initData() {
        doctor = (DoctorInformation.DoctorList) getIntent().getSerializableExtra("doctor");
        // Created before any upload can start, because the success callback posts to it.
        handler = new MyHandler();
        // Without a doctor there is nothing to book, so the screen closes; the grid setup below
        // still runs before the finish takes effect.
        if (doctor != null) {
            displayDatas();
        } else finish();
        // A transparent selector keeps the grid from highlighting a thumbnail on press.
        gridView_imager.setSelector(new ColorDrawable(Color.TRANSPARENT));//设置透明选择器
        gridView = new GridAdapter(this);
        gridView_imager.setAdapter(gridView);
        /**
         * 添加图片按钮监听
         */
        add_imagerview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopwindow();
            }
        });
        /**
         * 显示大图
         */
        gridView_imager.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The viewer gets the whole list and the tapped index; its result under DEL_IMAGE
                // then replaces selectedImages, so images removed there also disappear here.
                Intent intent = new Intent(ActivityPhoneAppointment.this, ActivityJazz.class);
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("selectImages", selectedImages);
                bundle.putInt("position", position);
                intent.putExtra("jazz", bundle);
                startActivityForResult(intent, DEL_IMAGE);
            }
        });
    }

    private void displayDatas() {
        docName.setText(doctor.getDoctorName());
        docApartment.setText(doctor.getKeShi());
        xUtilsImageLoader.getXUtils().display2(docImager, doctor.getDoctorImg());
        memberName.setText(BaseApplication.userBean.getName());
        // The member's sex value is used as the index into ConstantData.sexArray to get the label
        // shown.
        memberSex.setText(ConstantData.sexArray.get(BaseApplication.userBean.getSex()));
        memberPhone.setText(BaseApplication.userBean.getMobile());
    }

    private void initViews() {
        initActionBar();
        topTitle.setText("预约咨询");
        Edtext_number = (TextView) findViewById(R.id.Edtext_number);
        docImager = (ImageView) findViewById(R.id.doctor_imager);
        docName = (TextView) findViewById(R.id.tv_appointment_doc_name);
        docApartment = (TextView) findViewById(R.id.tv_appointment_doc_apartment);
        memberName = (TextView) findViewById(R.id.tv_appointment_member_name);
        memberSex = (TextView) findViewById(R.id.tv_appointment_member_sex);
        memberPhone = (TextView) findViewById(R.id.tv_appointment_phone_number);
        appointmentTime = (TextView) findViewById(R.id.tv_appointment_time);
        // The time starts as the moment the screen opened, so the field is never empty. It is
        // already in the past when submitted unless the user picks a new time.
        appointmentTime.setText(new DateUtil().dateToString1(new Date(System.currentTimeMillis())));
        add_imagerview = (ImageView) findViewById(R.id.add_imagerview_add);
        appointmentTimeSetting = (Button) findViewById(R.id.tv_appointment_time_setting);
        consultContent = (EditText) findViewById(R.id.et_consult_content);
        appointmentCommit = (Button) findViewById(R.id.tv_appointment_commit);
        gridView_imager = (GridView) findViewById(R.id.gridView_imager);
        appointmentTimeSetting.setOnClickListener(this);
        appointmentCommit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_appointment_time_setting:
                // Both the initial and the minimum date are the current moment, so the picker
                // offers no earlier date.
                new SlideDateTimePicker.Builder(getSupportFragmentManager())
                        .setListener(listener)
                        .setInitialDate(new Date())
                        .setMinDate(new Date())
                        .build()
                        .show();
                break;
            case R.id.tv_appointment_commit:
                // Both the time text and the consultation text must be non-empty before the time
                // is parsed.
                if (!TextUtils.isEmpty(appointmentTime.getText()) && !TextUtils.isEmpty(consultContent.getText())) {
                    try {
                        // The picker's minimum only held when it opened, so the time is checked
                        // again here. For example, a time of 10:00 submitted at 10:05 is rejected
                        // with a toast and nothing is uploaded.
                        if (DateUtil.stringTolongtime(appointmentTime.getText().toString()) < System.currentTimeMillis()) {
                            TipsToast.gank("预约时间必须大于当前时间，请重新选择");
                        } else
                            uploadAppointment();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else TipsToast.gank("请选择预约时间和咨询内容");
                break;
            case R.id.popupwind_carem_photo:
                window.dismiss();
                Intent intent = new Intent(ActivityPhoneAppointment.this, ActivityPicsChooser.class);
                //向图片选择框传值，用来限制可以选的图片张数
                intent.putExtra("size", selectedImages.size());
                startActivityForResult(intent, PIC_CHOOSE);
                break;
            case R.id.popupwind_imager_nmber:
                window.dismiss();
                invokeCamera();
                break;
        }
    }

    private void initEvent() {
        consultContent.addTextChangedListener(new TextWatcher() {
            // The 200 is only written into the counter label; this watcher does not cut the text.
            int counts = 200;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = consultContent.getText().toString();
                // Reads the whole field again on each change, so typing "abc" shows "3/200".
                Edtext_number.setText(content.length() + "/" + counts);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                System.out.println(s);
            }
        });
    }

    private SlideDateTimeListener listener = new SlideDateTimeListener() {
        @Override
        public void onDateTimeSet(Date date) {

            Log.d("SlideDateTimeListener", "onDateTimeSet = " + date.toString());
            // The chosen time is stored as text in the same format that stringTolongtime parses at
            // submit.
            String s = DateUtil.dateToString1(date);
            appointmentTime.setText(s);
        }

        @Override
        public void onDateTimeCancel() {// Overriding onDateTimeCancel() is optional.
            Log.d("SlideDateTimeListener", "onDateTimeCancel");
        }
    };

    private void invokeCamera() {
        // Without external storage, nothing happens and no message is shown.
        if (FileUtil.isSDCardExist()) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            ContentValues values = new ContentValues();
            // Inserts an empty media row to get a content Uri, and the camera app writes the
            // full-size photo to that Uri.
            photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, CAMERA);
        }
    }

    ///DianHuaYuYue/AddDianHuaYuYue
    private void uploadAppointment() {
        RequestParams params = new RequestParams("http://203.0.113.10:8091/DianHuaYuYue/AddDianHuaYuYue");
        // Sends a multipart form with the member id, doctor id, trimmed content and the time text
        // exactly as displayed.
        params.addBodyParameter("MemMemberId", BaseApplication.userId + "");
        params.addBodyParameter("SysDoctorId", doctor.getSysDoctorId() + "");
        params.addBodyParameter("YuYueContent", consultContent.getText().toString().trim());
        params.addBodyParameter("YuYueTime", appointmentTime.getText().toString().trim());
        if (selectedImages != null && selectedImages.size() != 0) {
            for (String s : selectedImages) {
                // Each image is sent as a file part whose field name is its own file name, so two
                // paths with the same name give two parts with the same name.
                File file = new File(s);
                params.addBodyParameter(file.getName(), file);
            }
        }
        // The progress dialog stays up until onFinished, which runs after success, error or
        // cancel.
        DialogUtil.showDialog(this, "正在提交...");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The response is passed through filterJson before Gson parses it into a
                // GeneralBean; only code 1 counts as success.
                String res_data = StringUtil.filterJson(result);
                try {
                    Gson gson = new Gson();
                    GeneralBean bean = gson.fromJson(res_data, GeneralBean.class);
                    if (bean.getCode() == 1) {
                        LogUtil.d("预约医生：" + bean.getMessage());
                        // Success goes through the handler, which shows the toast and closes the
                        // screen; a parse error or any other code shows the failure toast and the
                        // screen stays open.
                        handler.sendEmptyMessage(1);
                    } else {
                        TipsToast.gank("预约失败，请重试！");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    TipsToast.gank("预约失败，请重试！");
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                TipsToast.gank("预约失败，请重试！");
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {
                DialogUtil.cancel();
            }
        });
    }

    private void showPopwindow() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popupwinds_item, null);
        // The popup spans the full width and is focusable, so its two rows get touches and the
        // back key closes it.
        window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        window.setBackgroundDrawable(dw);
        window.setAnimationStyle(R.style.mypopwindow_anim_style);//设置动画
        window.showAtLocation((View) findViewById(R.id.add_imagerview_add), Gravity.BOTTOM, 0, 0);
        LinearLayout carem = (LinearLayout) view.findViewById(R.id.popupwind_carem_photo);
        LinearLayout imager = (LinearLayout) view.findViewById(R.id.popupwind_imager_nmber);
        // Both rows report to the activity's onClick: popupwind_carem_photo opens the picture
        // chooser and popupwind_imager_nmber opens the camera.
        carem.setOnClickListener(this);
        imager.setOnClickListener(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 选择照片
            case PIC_CHOOSE:
                // The chooser signals a selection with result code 1, not RESULT_OK.
                if (resultCode == 1) {
                    if (data.hasExtra("selectedImages")) {
                        transmitImages = data
                                .getStringArrayListExtra("selectedImages");
                        // Removing and then re-adding the returned paths avoids duplicates: [a, b]
                        // merged with [b, c] gives [a, b, c].
                        selectedImages.removeAll(transmitImages);
                        selectedImages.addAll(transmitImages);
                    }
                }
                gridView.notifyDataSetChanged();
                break;
            // 相机
            case CAMERA:
                if (resultCode == RESULT_OK) {
                    // The path is taken from the Uri made in invokeCamera; on cancel nothing is
                    // added and the grid just redraws.
                    photoUrl = ImageUtil.getPath(photoUri);
                    selectedImages.add(photoUrl);
                }
                gridView.notifyDataSetChanged();
                break;
            case DEL_IMAGE:
                // Whatever the viewer returns becomes the new list; this branch reads the extra
                // without checking the result code.
                selectedImages.clear();
                selectedImages.addAll(data
                        .getStringArrayListExtra("selectedImages"));
                gridView.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static list here keeps the photos from showing up the next time this screen
        // opens.
        selectedImages.clear();
    }

    /**
     * 显示图片的适配器
     */
    @SuppressLint("HandlerLeak")
    public class GridAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private int selectedPosition = -1;// 选中的位置

        public GridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // The count comes straight from the shared list, so every change to it must be
            // followed by notifyDataSetChanged.
            return selectedImages.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            // Recycled cells keep their ViewHolder in the tag, so the views are looked up only
            // once per cell.
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.gridview_item, parent,
                        false);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView
                        .findViewById(R.id.grid_imager_item);
                holder.delte = (ImageView) convertView
                        .findViewById(R.id.grid_imager_delete);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            imageLoader.display(holder.image, selectedImages.get(position));
            return convertView;
        }

        public class ViewHolder {
            public ImageView image;
            public ImageView delte;
        }

    }

    /**
     * Runs on the main thread, where the toast is shown and the activity finished after a
     * successful booking; message 1 means success.
     */
    class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    TipsToast.gank("预约成功");
                    finish();
                    break;
                default:
                    break;
            }
        }
    }
}
