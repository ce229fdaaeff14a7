/*
 * Lets the signed-in user view and edit their profile and replace their avatar. On creation it
 * binds the views, asks for camera permission, registers itself as the click listener of each row,
 * and fills the labels from BaseApplication.userBean. Tapping a row opens a text, list or date
 * dialog; saving it rewrites that row's label and reveals the submit button, which posts all
 * labels to the server and, on success, stores the returned user and posts an EventBus event. The
 * avatar goes from gallery or camera to a crop activity, then is compressed, saved under path and
 * IMAGE_FILE_NAME, and uploaded. These two fields and the shared dialog field carry state between
 * callbacks.
 */
package com.evvezo.e.activities.init;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.evvezo.e.BaseApplication;
import com.evvezo.e.R;
import com.evvezo.e.activities.base.BaseActivity;
import com.evvezo.e.adapter.base.CommonAdapter;
import com.evvezo.e.adapter.base.ViewHolder;
import com.evvezo.e.cons.ConstantData;
import com.evvezo.e.model.FirstEvent;
import com.evvezo.e.model.GeneralBean;
import com.evvezo.e.model.UserBean;
import com.evvezo.e.utils.CheckInputUtil;
import com.evvezo.e.utils.DateUtil;
import com.evvezo.e.utils.DeviceUtil;
import com.evvezo.e.utils.TipsToast;
import com.evvezo.e.utils.xUtilsImageLoader;

import de.greenrobot.event.EventBus;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Uses the labels as its working copy of the profile: submit reads them back rather than reading
 * userBean, except for the card number.
 */
public class ActivityChangeUserInfo extends BaseActivity {

    //	修改个人资料
    @Bind(R.id.edit_head)
    RelativeLayout change_head;
    @Bind(R.id.edit_name)
    RelativeLayout change_name;
    @Bind(R.id.edit_sex)
    RelativeLayout change_sex;
    @Bind(R.id.edit_date)
    RelativeLayout change_date;
    @Bind(R.id.edit_nickname)
    RelativeLayout change_nickname;
    @Bind(R.id.edit_idcard)
    RelativeLayout change_idcard;
    @Bind(R.id.edit_marry)
    RelativeLayout change_marry;

    @Bind(R.id.edit_degree)
    RelativeLayout change_degree;
    @Bind(R.id.edit_email)
    RelativeLayout change_emial;

    @Bind(R.id.my_head)
    ImageView myHead;
    @Bind(R.id.my_nickname)
    TextView myNickName;
    @Bind(R.id.my_name)
    TextView myName;
    @Bind(R.id.my_sex)
    TextView mySex;
    @Bind(R.id.my_date)
    TextView myDate;
    @Bind(R.id.my_email)
    TextView myEmail;
    @Bind(R.id.my_idcard)
    TextView myIdCard;
    @Bind(R.id.my_degree)
    TextView myDegree;
    @Bind(R.id.my_marry)
    TextView myMarry;

    @Bind(R.id.submit)
    Button submit;


    /**
     * Holds whichever editing dialog was opened last; changeDate, changeSelect and changeText each
     * replace it, and their save listeners cancel whatever this field refers to when clicked.
     */
    Dialog dialog;

    /*
     * 拍照选择器
     */
    private static final int IMAGE_REQUEST_CODE = 0;
    /**
     * Together with IMAGE_REQUEST_CODE (0), these codes tell onActivityResult whether a result
     * came from the gallery, the camera or the crop step.
     */
    private static final int CAMERA_REQUEST_CODE = 1;
    private static final int RESULT_REQUEST_CODE = 2;

    /**
     * Set to the current time in milliseconds plus ".jpg" when an avatar source is chosen; it
     * names the camera output file and the file the cropped image is written to.
     */
    private String IMAGE_FILE_NAME = "";
    /**
     * Holds the card number as displayed, masked by initUserInfo when long enough.
     */
    private String idcard = "";


    /**
     * Static, so it is shared by all instances and outlives one; it stays empty until the avatar
     * row is tapped, when it is set to the external storage directory.
     */
    private static String path = "";

    private int adate;
    private int amonth;
    private int ayear;


    /**
     * ButterKnife.bind has to run before initViews and initUserInfo, since both dereference the
     * bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_user_info);
        ButterKnife.bind(this);
        getPersimmions();
        initViews();
        initUserInfo();

    }

    /**
     * The activity itself handles every row's clicks in onClick; submit starts hidden and only
     * becomes visible after a dialog saves a change.
     */
    private void initViews() {
        initActionBar();
        topTitle.setText(R.string.pf_login_title);

        change_name.setOnClickListener(this);
        change_nickname.setOnClickListener(this);
        change_sex.setOnClickListener(this);
        change_date.setOnClickListener(this);
        change_emial.setOnClickListener(this);

        change_degree.setOnClickListener(this);
        change_marry.setOnClickListener(this);
        change_idcard.setOnClickListener(this);
        change_head.setOnClickListener(this);
        submit.setOnClickListener(this);
        submit.setVisibility(View.GONE);
    }

    /**
     * Sex, marriage and degree are stored in the bean as codes; each is turned into display text
     * through the matching ConstantData lookup.
     */
    void initUserInfo() {
        myName.setText(BaseApplication.userBean.getName());
        myNickName.setText(BaseApplication.userBean.getNickName());
        String date = DateUtil.jsonStringToDate(BaseApplication.userBean.getBirthDay());
        myDate.setText(date);
        myEmail.setText(BaseApplication.userBean.getEmail());
        xUtilsImageLoader.getXUtils().display2(myHead, BaseApplication.userBean.getHead());
        idcard = BaseApplication.userBean.getCardNo();
        // Keeps the first 3 characters and everything from index 13, with ten asterisks in
        // between: an 18-character number becomes 3 + 10 + 5 = 18 characters and a 15-character
        // one 3 + 10 + 2. At least 15 characters are required so that substring(13) stays in
        // range.
        if (idcard != null && !idcard.equals("") && idcard.length() >= 15) {
            idcard = idcard.substring(0, 3) + "**********" + idcard.substring(13);
        }
        myIdCard.setText(idcard);
        mySex.setText(ConstantData.sexArray.get(BaseApplication.userBean.getSex()));
        myMarry.setText(ConstantData.marryArray.get(BaseApplication.userBean.getMarriage()));
        myDegree.setText(ConstantData.degreeArray.get(BaseApplication.userBean.getDegrees()));
    }

    @Override
    public void onClick(View v) {
        // The base class sees each click first, before the row handling below.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.edit_head:
                // path has to be set here, before the dialog, because onActivityResult builds the
                // image file path from it.
                if (DeviceUtil.hasSdcard()) {
                    path = Environment.getExternalStorageDirectory().toString();
                    showDialog();
                } else {
                    TipsToast.gank("没有找到存储卡");
                }
                break;
            case R.id.edit_name:
                changeText("修改名字", myName, InputType.TYPE_CLASS_TEXT);
                break;
            case R.id.edit_nickname:
                changeText("修改昵称", myNickName, InputType.TYPE_CLASS_TEXT);
                break;
            case R.id.edit_sex:
                changeSelect("选择性别", mySex, ConstantData.sexList);
                break;
            case R.id.edit_degree:
                changeSelect("选择学历", myDegree, ConstantData.degreeList);
                break;
            case R.id.edit_marry:
                changeSelect("选择婚姻状况", myMarry, ConstantData.marryList);
                break;
            case R.id.edit_date:
                changeDate();
                break;
            case R.id.edit_email:
                changeText("修改邮箱", myEmail, InputType.TYPE_CLASS_TEXT);
                break;
            case R.id.edit_idcard:
                // A non-empty label, including the masked number shown on start, blocks editing,
                // so a card number can only be entered while none is set.
                if (myIdCard.getText().toString().length() > 0) {
                    TipsToast.gank("身份证不能被修改");
                } else {
                    changeText("修改身份证号", myIdCard, InputType.TYPE_CLASS_TEXT);
                }

                break;
            case R.id.submit:
                submit();
                break;
        }
    }

    /**
     * Both choices give IMAGE_FILE_NAME a fresh name. The camera gets EXTRA_OUTPUT only when
     * storage is present, so it writes its photo to that file in external storage, the same folder
     * path points to.
     */
    private void showDialog() {
        new AlertDialog.Builder(this).setTitle("设置头像").setItems(new String[]{"选择本地图片", "拍照"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        IMAGE_FILE_NAME = (new Date()).getTime() + ".jpg";
                        Intent intentFromGallery = new Intent();
                        intentFromGallery.setType("image/*"); // 设置文件类型
                        intentFromGallery.setAction(Intent.ACTION_GET_CONTENT);
                        startActivityForResult(intentFromGallery, IMAGE_REQUEST_CODE);
                        break;
                    case 1:
                        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // 判断SD卡使用正常 .
                        if (DeviceUtil.hasSdcard()) {
                            IMAGE_FILE_NAME = (new Date()).getTime() + ".jpg";
                            intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,
                                    Uri.fromFile(new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME)));
                        }
                        startActivityForResult(intentFromCapture, CAMERA_REQUEST_CODE);
                        break;
                }
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Built before the switch from path and IMAGE_FILE_NAME; the camera branch reads this file
        // and the crop branch checks it after getImageToView has written it.
        String filePath = path + "/" + IMAGE_FILE_NAME;
        // Cancelled results skip all handling and are only passed to super.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case IMAGE_REQUEST_CODE:
                    // The gallery returns the chosen image's Uri in data, which goes straight to
                    // cropping.
                    startPhotoZoom(data.getData());
                    break;
                case CAMERA_REQUEST_CODE:
                    if (DeviceUtil.hasSdcard()) {
                        File tempFile = new File(filePath);
                        startPhotoZoom(Uri.fromFile(tempFile));
                    } else {
                        TipsToast.gank("未发现存储卡!");
                    }
                    break;
                case RESULT_REQUEST_CODE:
                    // The crop activity returns the bitmap in its extras, since return-data was
                    // requested; getImageToView saves it to filePath, so the exists check then
                    // confirms the save before uploading.
                    if (data != null) {
                        getImageToView(data);
                        File tempFile = new File(filePath);
                        if (tempFile.exists()) {
                            uploadXUtil(tempFile);
                        } else {
                            TipsToast.gank("图片未找到");
                        }
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 裁剪图片方法实现
     *
     * @param uri
     */
    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 320);
        intent.putExtra("outputY", 320);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, RESULT_REQUEST_CODE);
    }

    /**
     * 保存裁剪之后的图片数据
     */
    private void getImageToView(Intent data) {
        Bundle extras = data.getExtras();
        if (extras != null) {
            Bitmap photo = extras.getParcelable("data");
            photo = compressImage(photo);
            SavePicInLocal(photo, IMAGE_FILE_NAME, path);
            myHead.setImageBitmap(photo);
        }
    }

    /**
     * 将图片写入到SD卡中
     */
    private void SavePicInLocal(Bitmap bitmap, String picName, String path) {
        ByteArrayOutputStream bverstream = null;
        BufferedOutputStream bstream = null;
        FileOutputStream fOut = null;
        try {
            bverstream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bverstream);
            byte[] bitmapBytes = bverstream.toByteArray();
            File file = new File(path, picName);
            fOut = new FileOutputStream(file);
            bstream = new BufferedOutputStream(fOut);
            bstream.write(bitmapBytes);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bverstream != null) {
                try {
                    bverstream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (bstream != null) {
                try {
                    bstream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (fOut != null) {
                try {
                    fOut.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * 质量压缩图片，直到不大于20kb
     */
    private Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int options = 100;
        while (baos.toByteArray().length / 1024 > 20) { // 循环判断如果压缩后图片是否大于20kb,大于继续压缩
            baos.reset();// 重置baos即让下一次压缩的数据覆盖之前的数据
            options -= 10;// 图片质量每次减少10
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 将压缩后的图片保存到baos中
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存到ByteArrayInputStream中
        Bitmap cleanFlag = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片

        return cleanFlag;
    }

    /*
        修改日期
     */
    void changeDate() {

        dialog = new Dialog(this, R.style.Dialog_datepick);
        dialog.setContentView(R.layout.dialog_value_layout_date);
        dialog.show();
        TextView tv = (TextView) dialog.findViewById(R.id.dialog_value_layout_title);
        tv.setText("出生日期");
        DatePicker datePick = (DatePicker) dialog.findViewById(R.id.date_pick);

        Button bt = (Button) dialog.findViewById(R.id.dialog_value_layout_save);
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView dateValue = (TextView) dialog.findViewById(R.id.date_value);
                myDate.setText(dateValue.getText());
                dialog.cancel();
                // Revealing submit marks the profile as edited; the same happens in the list and
                // text dialogs.
                submit.setVisibility(View.VISIBLE);
            }
        });


        Calendar ca = Calendar.getInstance();//获取当前日期
        int year = ca.get(Calendar.YEAR);//获取年份
        // Calendar.MONTH is zero-based, hence the + 1 in both texts below.
        int month = ca.get(Calendar.MONTH);//获取月份
        int day = ca.get(Calendar.DATE);//获取日

        TextView dateText = (TextView) dialog.findViewById(R.id.date_text);
        dateText.setText(year + "年" + (month + 1) + "月" + day + "日");

        TextView dateValue = (TextView) dialog.findViewById(R.id.date_value);
        dateValue.setText(year + "-" + (month + 1) + "-" + day);

        datePick.init(year, month, day, new DatePicker.OnDateChangedListener() {

            @Override
            public void onDateChanged(DatePicker view, int year, int month,
                                      int day) {

                // A date after now is rejected: the picker is reset to today with this same
                // listener, and the labels show today instead.
                if (isDateAfter(view)) {
                    Calendar mCalendar = Calendar.getInstance();
                    view.init(mCalendar.get(Calendar.YEAR), mCalendar
                            .get(Calendar.MONTH), mCalendar
                            .get(Calendar.DAY_OF_MONTH), this);
                    // 显示回退后的当天日期
                    year = mCalendar.get(Calendar.YEAR);
                    month = mCalendar.get(Calendar.MONTH);
                    day = mCalendar.get(Calendar.DAY_OF_MONTH);
                }
                TextView dateText = (TextView) dialog.findViewById(R.id.date_text);
                dateText.setText(year + "年" + (month + 1) + "月" + day + "日");

                TextView dateValue = (TextView) dialog.findViewById(R.id.date_value);
                dateValue.setText(year + "-" + (month + 1) + "-" + day);
            }

            // Sets the picked day to midnight and compares it with now, so today counts as not
            // after and stays allowed.
            private boolean isDateAfter(DatePicker tempView) {
                Calendar mCalendar = Calendar.getInstance();
                Calendar tempCalendar = Calendar.getInstance();
                tempCalendar.set(tempView.getYear(), tempView.getMonth(),
                        tempView.getDayOfMonth(), 0, 0, 0);

                return tempCalendar.after(mCalendar);
            }

        });
    }

    /**
     * Renders each string of the list as the text of one dialog row.
     */
    class MyAdapter extends CommonAdapter<String> {

        public MyAdapter(List<String> mDatas, int itemLayoutId) {
            super(mDatas, itemLayoutId);
        }

        @Override
        public void convert(ViewHolder holder, String item) {
            holder.setTextViewText(R.id.dialog_adapter_item_1, item);
        }
    }

    /*
     * 列表选择修改
     */
    private void changeSelect(String title, final TextView textView, final List<String> list) {
        MyAdapter mAdapter = new MyAdapter(list, R.layout.dialog_adapter_item);

        dialog = new Dialog(this, R.style.Dialog_panfeng);
        dialog.setContentView(R.layout.dialog_value_layout_sex);
        dialog.show();

        ListView lv = (ListView) dialog.findViewById(R.id.dialog_list);
        lv.setAdapter(mAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                textView.setText(list.get(position));
                dialog.cancel();
                submit.setVisibility(View.VISIBLE);
            }
        });
        TextView tv = (TextView) dialog.findViewById(R.id.dialog_value_layout_sex_title);
        tv.setText(title);
        Button bt = (Button) dialog.findViewById(R.id.dialog_value_layout_save);
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
    }


    /*
    表单编辑
 */
    private void changeText(String title, final TextView textView, int inputType) {
        dialog = new Dialog(this, R.style.Dialog_panfeng);

        dialog.setContentView(R.layout.dialog_value_layout);
        dialog.show();
        TextView tv = (TextView) dialog.findViewById(R.id.dialog_value_layout_title);
        final EditText et = (EditText) dialog.findViewById(R.id.dialog_value_layout_value);
        if (inputType != -1) {
            et.setInputType(inputType);
        }
        tv.setText(title);
        et.setText(textView.getText());
        Button bt = (Button) dialog.findViewById(R.id.dialog_value_layout_save);
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userName = et.getText().toString().trim();
                if (textView == myEmail && !CheckInputUtil.isEmail(userName)) {
                    TipsToast.gank("邮箱格式不正确");
                    return;
                }
                // IDCardValidate runs for every field, but only for myIdCard does a non-empty
                // result, which is shown as the error, block the save.
                String idcard = CheckInputUtil.IDCardValidate(userName);
                if (textView == myIdCard && !idcard.equals("")) {
                    TipsToast.gank(idcard);
                    return;
                }
                textView.setText(userName);
                dialog.cancel();
                submit.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Sends every label as form fields. BirthDay is the label text; Age is derived from that text
     * parsed by java.sql.Date.valueOf, which reads the year-month-day form the date dialog writes,
     * while an empty label passes an empty string.
     */
    private void submit() {
        RequestParams params = new RequestParams("http://203.0.113.10:8091/Update/UpdateMember");
        params.addBodyParameter("MemMemberId", BaseApplication.userId + "");
        params.addBodyParameter("Name", myName.getText().toString().trim());
        params.addBodyParameter("Nickname", myNickName.getText().toString().trim());
        params.addBodyParameter("Sex", ConstantData.sexMap.get(mySex.getText().toString()));
        params.addBodyParameter("Degrees", ConstantData.degreeMap.get(myDegree.getText().toString()));
        params.addBodyParameter("Marriage", ConstantData.marryMap.get(myMarry.getText().toString()));
        String birthDay = myDate.getText().toString().trim();
        params.addBodyParameter("BirthDay", birthDay);
        params.addBodyParameter("Age", DateUtil.getMillisecondtoAge(birthDay.isEmpty() ? "" : java.sql.Date.valueOf(birthDay).getTime() + "") + "");
        params.addBodyParameter("Email", myEmail.getText().toString().trim());
        // A card number already held by the bean is sent as is, so the masked label text is never
        // posted; the label is used only when the bean has none.
        String cardNo = BaseApplication.userBean.getCardNo();
        if (cardNo == null || cardNo.equals("")) {
            cardNo = myIdCard.getText().toString().trim();
        }else{
            cardNo = BaseApplication.userBean.getCardNo();
        }
        params.addBodyParameter("CardNo", cardNo);
        // Paired with cancelDialog in onFinished, which xUtils calls after success, error or
        // cancellation alike.
        initDialog(this);
        x.http().post(params, new Callback.CommonCallback<String>() {
            // Starts as the failure text and changes only when the server answers with code 1, so
            // errors, cancellation and any other code all toast failure.
            String msg = "个人档案信息更新失败";
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                GeneralBean generalBean = gson.fromJson(result, GeneralBean.class);
                //更新缓存
                if (generalBean != null && generalBean.getCode() == 1) {
                    // The server's message carries the updated user as JSON; it is saved locally,
                    // other screens are told through a FirstEvent with value 1, and submit is
                    // hidden until the next edit.
                    UserBean t = gson.fromJson(generalBean.getMessage(), UserBean.class);
                    t.saveOrUpdate();
                    EventBus.getDefault().post(new FirstEvent(1));
                    msg = "个人档案信息更新成功";
                    submit.setVisibility(View.GONE);
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                cancelDialog();
                TipsToast.gank(msg);
            }
        });
    }

    /*
  上传头像
   */
    public void uploadXUtil(final File localFile) {
        RequestParams params = new RequestParams("http://203.0.113.10:8091/UploadPath/UploadPhoto");
        params.addQueryStringParameter("wd", "xUtils");
        params.setMultipart(true);
        params.addBodyParameter("image", localFile, "image/*");
        params.addBodyParameter("MemMemberId", BaseApplication.userId + "");

        x.http().post(params, new Callback.CommonCallback<String>() {
            String msg = "头像上传失败";
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("Code");
                    if (code.equals("1")) {
                        String head = jsonObject.getString("Message");
                        BaseApplication.userBean.setHead(head);
                        xUtilsImageLoader.getXUtils().display2(myHead, head);
                        msg = "头像上传成功";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                TipsToast.gank(msg);
            }
        });

    }

    //相机权限
    private final int SDK_PERMISSION_REQUEST = 127;

    @TargetApi(23)
    private void getPersimmions() {
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            ArrayList<String> permissions = new ArrayList<String>();
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (permissions.size() > 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), SDK_PERMISSION_REQUEST);
            }
        }
    }

    @TargetApi(23)
    private boolean addPermission(ArrayList<String> permissionsList, String permission) {
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) { // 如果应用没有获得对应权限,则添加到列表中,准备批量申请
            if (shouldShowRequestPermissionRationale(permission)) {
                return true;
            } else {
                permissionsList.add(permission);
                return false;
            }

        } else {
            return true;
        }
    }

    @Override
    @TargetApi(23)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        System.out.println(requestCode);
    }
}
