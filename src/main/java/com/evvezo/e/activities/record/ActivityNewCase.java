/*
 * Lets the user create a new medical record, or edit or delete an existing one, with a title,
 * hospital, date, type and up to ten images, and posts it to a server as a multipart form.
 * initData picks the mode by whether the launching intent carries extras: with extras, getCase
 * loads the passed DossierBean.Message and the delete icon shows; without, defaults are filled in.
 * Images sit in the static selectedImages list, which the horizontal adapter shows and which
 * picker, camera and viewer results change; onResume then refreshes the count and the list. submit
 * or delCase posts the form, and close finishes with result code 1 and an isUpdate flag.
 */
package com.evvezo.e.activities.record;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.evvezo.e.BaseApplication;
import com.evvezo.e.R;
import com.evvezo.e.activities.base.BaseActivity;
import com.evvezo.e.adapter.base.CommonAdapter;
import com.evvezo.e.adapter.base.ViewHolder;
import com.evvezo.e.cons.ConstantConfig;
import com.evvezo.e.model.record.DossierBean;
import com.evvezo.e.utils.CheckModel;
import com.evvezo.e.utils.DateUtil;
import com.evvezo.e.utils.FileUtil;
import com.evvezo.e.utils.LogUtil;
import com.evvezo.e.utils.ResourceUtil;
import com.evvezo.e.utils.SPUtil;
import com.evvezo.e.utils.TipsToast;
import com.evvezo.e.utils.xUtilsImageLoader;
import com.evvezo.e.views.HorizontalListView;
import com.evvezo.e.views.WeightDial.utils.ImageUtil;
import com.evvezo.e.views.jazzyviewpager.ActivityJazz;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Activity_病历增加
 */
public class ActivityNewCase extends BaseActivity {

    @Bind(R.id.title)
    RelativeLayout title;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.date)
    RelativeLayout archiveDate;
    @Bind(R.id.hospital_text)
    TextView hospitorText;
    @Bind(R.id.date_text)
    TextView archiveDateText;
    @Bind(R.id.type_text)
    TextView archiveTypeText;
    @Bind(R.id.submit)
    Button submit;
    @Bind(R.id.upload_photo)
    TextView uploadPhoto;
    @Bind(R.id.type)
    RelativeLayout archiveType;
    @Bind(R.id.iv_top_del)
    ImageView topDel;
    @Bind(R.id.img_count_num)
    TextView picCountNum;
    @Bind(R.id.pics)
    HorizontalListView pics;
    @Bind(R.id.hospital)
    RelativeLayout hospital;
    @Bind(R.id.upload_camera)
    TextView uploadCamera;

    /**
     * Set in initData and used as the Context inside anonymous listeners, where this would be the
     * listener.
     */
    private Activity mActivity;

    xUtilsImageLoader imageLoader = new xUtilsImageLoader();
    Intent intent = null;

    /**
     * Maps a type id to its label; getTypeData fills it before getCase reads it, which is why
     * initData calls getTypeData first.
     */
    SparseArray<String> typeMap = new SparseArray<String>();

    /**
     * Holds the last list returned by the picker under PIC_CHOOSE.
     */
    private static List<String> transmitImages = new ArrayList<>();

    // 图片选择作用
    private static final int PIC_CHOOSE = 1;
    /**
     * The request codes PIC_CHOOSE, CAMERA and DEL_IMAGE are distinct so onActivityResult can tell
     * which screen returned.
     */
    private static final int CAMERA = 2;
    private static final int DEL_IMAGE = 4;

    // 照相请求
    private Uri photoUri;

    /**
     * Static, so it is shared by every instance and outlives finish; initData clears it in both
     * modes. Entries are either local file paths or http URLs from an existing record, and submit
     * treats the two kinds differently.
     */
    private static ArrayList<String> selectedImages = new ArrayList<>();
    HorizontalListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, and bind before initView, because
        // initView uses the bound fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_case);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * Every listener is this activity, so each tap ends in onClick, which dispatches by view id.
     */
    public void initView() {
        initActionBar();
        setVisibility(topDel, View.VISIBLE);
        topTitle.setText(R.string.pf_add_my_archive);
        topDel.setOnClickListener(this);
        uploadPhoto.setOnClickListener(this);
        uploadCamera.setOnClickListener(this);
        title.setOnClickListener(this);
        archiveDate.setOnClickListener(this);
        archiveType.setOnClickListener(this);
        hospital.setOnClickListener(this);
        submit.setOnClickListener(this);
    }

    private void initData() {
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        // Stores the screen density in the shared ConstantConfig.density field for use beyond this
        // screen.
        ConstantConfig.density = metric.density;
        // Shows the count against the limit, such as "(0/10)" on first open.
        picCountNum.setText("(" + selectedImages.size() + "/10)");

        getTypeData();
        mActivity = this;

        // The adapter wraps selectedImages itself rather than a copy, so any change to the list
        // appears once notifyDataSetChanged is called.
        adapter = new HorizontalListAdapter(selectedImages, R.layout.single_image);


        pics.setAdapter(adapter);

        // Opens ActivityJazz with the whole list and the tapped index; the list it returns under
        // DEL_IMAGE replaces selectedImages.
        pics.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent i = new Intent(mActivity, ActivityJazz.class);
                Bundle b = new Bundle();
                b.putStringArrayList("selectImages", selectedImages);
                b.putInt("position", position);
                i.putExtra("jazz", b);
                startActivityForResult(i, DEL_IMAGE);
            }
        });

        intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Any extras at all switch to edit mode, which getCase then expects to include a
        // serializable "Record".
        if (bundle != null) {
            isAdd = false;
            String titleBar = ResourceUtil.getStringResourceById(R.string.pf_edit_my_archive);
            topTitle.setText(titleBar);
            topDel.setVisibility(View.VISIBLE);
            // Clearing before getCase matters: the static list may still hold images from an
            // earlier visit, and getCase only appends.
            selectedImages.clear();
            getCase();
        } else {
            isAdd = true;
            String titleBar = ResourceUtil.getStringResourceById(R.string.pf_add_my_archive);
            topTitle.setText(titleBar);
            topDel.setVisibility(View.GONE);
            archiveTypeText.setText(type);
            archiveDateText.setText(DateUtil.getDate2());
            selectedImages.clear();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Static and set only by getCase; edit and delete requests send it as HealthDossierId, and it
     * is 0 when the intent lacks HealDossierId.
     */
    static int recordId = 0;

    /**
     * Fills the form from the passed record. A type of 0 or below falls back to the current
     * typeId, so a record with type 0 keeps id 1 and shows typeMap's label for 1. An empty create
     * time becomes today's date from DateUtil.getDate2; otherwise it is converted with
     * jsonStringToDate. Each detail's HealthImgSrc is appended to selectedImages.
     */
    void getCase() {
        intent = getIntent();
        DossierBean.Message item = (DossierBean.Message) intent.getExtras().getSerializable("Record");
        recordId = intent.getIntExtra("HealDossierId", 0);
        int tempid = item.getDossierType();
        tempid = tempid > 0 ? tempid : typeId;
        typeId = tempid;
        // This local shadows the field type, so the field keeps its default label while only the
        // text view gets the record's label.
        String type = typeMap.get(typeId);
        String date = item.getCreateTime();
        if (date.isEmpty())
            date = DateUtil.getDate2();
        else
            date = DateUtil.jsonStringToDate(date);

        titleText.setText(item.getDossierTitle());
        hospitorText.setText(item.getHospital());
        archiveTypeText.setText(type);
        archiveDateText.setText(date);

        List<DossierBean.DossierDetailList> details = item.getDossierDetailList();
        if (details != null && details.size() > 0) {
            for (int i = 0; i < details.size(); ++i) {
                selectedImages.add(details.get(i).getHealthImgSrc());
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Copies the file at url, one byte per read, into the netCase folder on external storage and
     * adds the local path to selectedImages. On an IOException it prints the stack trace and adds
     * nothing.
     */
    @Deprecated
    void saveIMG(String url) {
        try {

            String path = Environment.getExternalStorageDirectory().toString();
            File dir = new File(path + "/netCase");
            if (!dir.exists())
                dir.mkdir();
            // The substring keeps the leading slash, so a URL ending in "/b.jpg" gives "/b.jpg"
            // and dir + imgName forms a path inside netCase.
            String imgName = url.substring(url.lastIndexOf("/"));
            String allPath = dir + imgName;
            FileOutputStream fos = new FileOutputStream(allPath);
            URL url2 = new URL(url);
            InputStream is = url2.openStream();
            int data = is.read();
            while (data != -1) {
                fos.write(data);
                data = is.read();
            }
            is.close();
            fos.close();
            selectedImages.add(allPath);

        } catch (IOException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onClick(View view) {
        // super.onClick runs after every case, including ids not handled here.
        switch (view.getId()) {
            case R.id.date:
                changeDate();
                break;
            case R.id.submit:
                // && short-circuits, so when a text field is empty only volid's toast shows and
                // the image check is skipped.
                if (volid() && volidImageList()) {
                    submit();
                }
                break;
            case R.id.title:
                // Input type 1 is InputType.TYPE_CLASS_TEXT, giving a plain single-line text
                // keyboard.
                changeText("标    题", titleText, 1);
                break;
            case R.id.type:
                changeSelect("类    型", archiveTypeText, 0);
                break;
            case R.id.hospital:
                changeText("医    院", hospitorText, 1);
                break;
            case R.id.upload_photo:
                Intent intent = new Intent(mActivity, ActivityPicsChooser.class);

                // The chooser receives the number of images already chosen under the "size" extra.
                intent.putExtra("size", selectedImages.size());

                startActivityForResult(intent, PIC_CHOOSE);
                break;
            case R.id.upload_camera:
                invokeCamera();
                break;
            case R.id.iv_top_return:
                // close(false) finishes without touching the stored list entries.
                close(false);
                break;
            case R.id.iv_top_del:
                del();
                break;
        }
        super.onClick(view);
    }

    /**
     * Blocks saving with a toast when no image has been chosen.
     */
    private boolean volidImageList() {
        boolean isImageRight = true;
        if (selectedImages.size() == 0) {
            TipsToast.gank("至少上传一张图片");
            isImageRight = false;
        }
        return isImageRight;
    }

    /**
     * Checks the trimmed title and hospital with CheckModel; when the check fails its message is
     * shown, and the result is returned either way.
     */
    private boolean volid() {
        CheckModel cm = new CheckModel().createBuilder
                .notEmpty(titleText.getText().toString().trim(), "标题不能为空")
                .notEmpty(hospitorText.getText().toString().trim(), "医院不能为空")
                .getResult();
        if (!cm.check)
            TipsToast.gank(cm.message);
        return cm.check;
    }


    /**
     * In add mode every image is uploaded as a file part keyed by its file name. In edit mode
     * entries containing "http:" already live on the server and are joined with "|" into
     * ExistUrls, while local paths are uploaded. For example, two URL entries u1 and u2 plus the
     * path /sd/b.jpg send ExistUrls "u1|u2" and a part named "b.jpg".
     */
    private void submit() {
        RequestParams params;
        if (isAdd) {
            params = new RequestParams("http://203.0.113.10:8091/Dossier/AddDossier");
            setParams(params);

            if (selectedImages != null && selectedImages.size() != 0) {
                for (String s : selectedImages) {
                    File file = new File(s);
                    // Keys are bare file names, so two files with the same name from different
                    // folders produce two parts with the same key.
                    params.addBodyParameter(file.getName(), file);
                }
            }
        } else {
            params = new RequestParams("http://203.0.113.10:8091/Dossier/EditDossier");
            setParams(params);
            params.addBodyParameter("HealthDossierId", recordId + "");
            params.setConnectTimeout(40 * 1000);
            if (selectedImages != null && selectedImages.size() != 0) {
                StringBuffer sb = new StringBuffer();
                for (String s : selectedImages) {
                    if (s.contains("http:")) {
                        sb.append(s);
                        sb.append("|");
                    } else {
                        File file = new File(s);
                        params.addBodyParameter(file.getName(), file);
                    }

                }
                // Cuts off the trailing "|"; when every image is local, sb stays empty and
                // ExistUrls is sent as an empty string.
                String urls = new String();
                if (sb.length() != 0)
                    urls = sb.substring(0, sb.length() - 1);
                params.addBodyParameter("ExistUrls", urls);
            }
        }
        requestNET(params);
    }

    /**
     * Shared by add and edit: the form is multipart with a 40 s connect timeout, and the date goes
     * out as the text shown on screen.
     */
    void setParams(RequestParams params) {
        params.setMultipart(true);
        params.setConnectTimeout(40 * 1000);
        params.addBodyParameter("MemMemberId", BaseApplication.userId + "");
        params.addBodyParameter("DossierTitle", titleText.getText().toString().trim());
        params.addBodyParameter("CreateTime", archiveDateText.getText().toString().trim());
        params.addBodyParameter("DossierType", typeId + "");
        params.addBodyParameter("Hospital", hospitorText.getText().toString().trim());
    }

    /**
     * Shows a non-cancelable progress dialog, then posts through xUtils. onFinished dismisses the
     * dialog after either success or error. The save counts as done only when the reply's JSON
     * "Code" is "1"; any other code or unparsable JSON shows a failure toast and leaves the screen
     * open so the user can try again.
     */
    public void requestNET(RequestParams params) {
        System.out.println(params + "==========");
        initDialog(this, "正在保存数据");
        sweetDialog.setCancelable(false);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException cancelledException) {
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                // The throwable's message is both printed and shown to the user.
                System.out.println(throwable.getMessage());
                TipsToast.gank(throwable.getMessage());
                LogUtil.e("onError:" + throwable.toString());
            }

            @Override
            public void onFinished() {
                cancelDialog();
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.e("添加病例返回json：" + result);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(result);
                    String resultCode = jsonObject.getString("Code");
                    if (resultCode.equals("1")) {
                        TipsToast.gank("保存成功");
                        close(true);
                    } else {
                        TipsToast.gank("保存失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    TipsToast.gank("保存失败");
                }
            }
        });
    }

    /**
     * Asks for confirmation first; confirming closes the dialog and calls delCase, while
     * cancelling only closes it.
     */
    private void del() {
        sweetDialog = new SweetAlertDialog(this);
        sweetDialog.setContentText("确定删除病例？");
        sweetDialog.showCancelButton(true);
        sweetDialog.setTitleText("提示");
        sweetDialog.setConfirmText("是");
        sweetDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                cancelDialog();
                delCase();
            }
        });
        sweetDialog.setCancelText("否");
        sweetDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                cancelDialog();
            }
        });
        sweetDialog.show();
    }

    /**
     * Posts recordId to the delete endpoint and, as in requestNET, treats only Code "1" as
     * success, which closes with isUpdate true.
     */
    private void delCase() {
        RequestParams params = new RequestParams("http://203.0.113.10:8091/Dossier/DeleteDossier");
        params.addBodyParameter("HealthDossierId", recordId + "");
        initDialog(mActivity);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException cancelledException) {

            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                TipsToast.gank("删除失败");
            }

            @Override
            public void onFinished() {
                cancelDialog();
            }

            @Override
            public void onSuccess(String result) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(result);
                    String resultCode = jsonObject.getString("Code");
                    if (resultCode.equals("1")) {
                        TipsToast.gank("删除成功");
                        close(true);
                    } else {
                        TipsToast.gank("删除失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    TipsToast.gank("删除失败");
                }
            }
        });
    }

    /**
     * After a successful save or delete it empties the string entry and zeroes the "_date" entry
     * stored under the record-list request's key. The result code is always 1; callers must read
     * the isUpdate extra to learn whether anything changed.
     */
    public void close(boolean isUpdate) {
        if (isUpdate) {
            SPUtil.saveData("http://203.0.113.10:8091/Dossier/GetDossierByMemMemberId", "");
            SPUtil.saveData("http://203.0.113.10:8091/Dossier/GetDossierByMemMemberId_date", 0L);
        }
        Intent intent = new Intent();
        intent.putExtra("isUpdate", isUpdate);
        setResult(1, intent);
        finish();
    }

    // 调用系统照相机
    private void invokeCamera() {
        try {
            if (FileUtil.isSDCardExist()) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                ContentValues values = new ContentValues();

                photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        values);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(intent, CAMERA);
            }
        } catch (Exception e) {
            Log.d("BILL", "拍照异常");
            e.printStackTrace();
        }
    }

    /*
     * 选择图片的回调方法 -1 -- resultCode
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The list is not redrawn for PIC_CHOOSE or CAMERA here; onResume, which runs once this
        // activity is back in front, refreshes the adapter and the count.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 从相册选择 resultCode == 1 && data.hasExtra("selectedImages")
            case PIC_CHOOSE:
                // removeAll before addAll moves already chosen paths to the end instead of
                // doubling them: [a, b] plus picked [b, c] becomes [a] and then [a, b, c].
                if (resultCode == 1 && data.hasExtra("selectedImages")) {
                    transmitImages = data.getStringArrayListExtra("selectedImages");
                    selectedImages.removeAll(transmitImages);
                    selectedImages.addAll(transmitImages);
                }
                break;

            // 修改上传图片（包括删除）
            case DEL_IMAGE:
                // Replaces the whole list with the viewer's list whatever the result code, so
                // removals made there take effect.
                selectedImages.clear();
                selectedImages.addAll(data.getStringArrayListExtra("selectedImages"));
                adapter.notifyDataSetChanged();
                break;

            // 照相
            case CAMERA:
                // The photo's file path comes from photoUri through ImageUtil.getPath; photoUrl
                // keeps only the latest one.
                if (resultCode == RESULT_OK) { // -1
                    String img_url = ImageUtil.getPath(photoUri);
                    photoUrl = img_url;
                    selectedImages.add(photoUrl);
                }
                break;

            default:
                break;
        }

    }

    public boolean isAdd;
    public int ChangeImage = 3;
    private String photoUrl = new String();
    int tempIndex = 0;

    @Override
    protected void onResume() {
        // The add buttons hide once there are ten images: with 9 the label reads "(9/10)" and both
        // stay visible, with 10 both are gone.
        picCountNum.setText("(" + selectedImages.size() + "/10)");
        if (selectedImages.size() < 10) {
            uploadPhoto.setVisibility(View.VISIBLE);
            uploadCamera.setVisibility(View.VISIBLE);
        } else {
            uploadPhoto.setVisibility(View.GONE);
            uploadCamera.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
        super.onResume();
    }

    Dialog dialog;

    /**
     * Reuses the single dialog field. Saving writes the trimmed input into textView, even when it
     * is empty, because empty values are only caught later by volid. An inputType of -1 keeps the
     * layout's own input type.
     */
    void changeText(String title, TextView textView, int inputType) {
        dialog = new Dialog(this, R.style.Dialog_panfeng);

        dialog.setContentView(R.layout.dialog_value_layout);

        dialog.show();

        TextView tv = (TextView) dialog.findViewById(R.id.dialog_value_layout_title);

        final EditText et = (EditText) dialog.findViewById(R.id.dialog_value_layout_value);

        if (inputType != -1)
            et.setInputType(inputType);

        tv.setText(title);

        Button bt = (Button) dialog.findViewById(R.id.dialog_value_layout_save);

        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userName = et.getText().toString().trim();
                textView.setText(userName);
                dialog.cancel();
            }
        });

    }


    /**
     * The hidden date_value view holds the picked date as year-month-day without zero padding, and
     * Save copies it into archiveDateText, which setParams sends as CreateTime. Month values from
     * Calendar and DatePicker start at 0, hence every month + 1, so month index 2 shows as 3.
     */
    void changeDate() {
        dialog = new Dialog(this, R.style.Dialog_datepick);

        dialog.setContentView(R.layout.dialog_value_layout_date);

        dialog.show();

        TextView tv = (TextView) dialog.findViewById(R.id.dialog_value_layout_title);
        tv.setText("日  期");
        DatePicker datePick = (DatePicker) dialog.findViewById(R.id.date_pick);

        Button bt = (Button) dialog.findViewById(R.id.dialog_value_layout_save);

        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView dateValue = (TextView) dialog.findViewById(R.id.date_value);
                archiveDateText.setText(dateValue.getText());
                dialog.cancel();
            }
        });

        Calendar calendar = Calendar.getInstance();

        int year = calendar.get(Calendar.YEAR);

        int month = calendar.get(Calendar.MONTH);

        int day = calendar.get(Calendar.DAY_OF_MONTH);

        TextView tv1 = (TextView) dialog.findViewById(R.id.date_text);
        tv1.setText(year + "年" + (month + 1) + "月" + day + "日");

        TextView dateValue = (TextView) dialog.findViewById(R.id.date_value);
        dateValue.setText(year + "-" + (month + 1) + "-" + day);

        // Starts the picker on today and keeps both labels in step with every change.
        datePick.init(year, month, day, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int month, int day) {
                TextView tv = (TextView) dialog.findViewById(R.id.date_text);
                tv.setText(year + "年" + (month + 1) + "月" + day + "日");

                TextView dateValue = (TextView) dialog.findViewById(R.id.date_value);
                dateValue.setText(year + "-" + (month + 1) + "-" + day);

            }
        });

    }


    /**
     * Defaults used in add mode until the user picks a type: the first type's label and id 1.
     */
    String type = "电子病例";
    int typeId = 1;

    /**
     * Appends the three types to list and typeMap. A second call would duplicate the list rows,
     * while typeMap would only overwrite its keys.
     */
    public List<HashMap<String, String>> getTypeData() {

        HashMap<String, String> map = null;
        map = new HashMap<String, String>();
        map.put("key", "电子病例");
        map.put("value", "1");
        list.add(map);
        typeMap.put(1, "电子病例");

        map = new HashMap<String, String>();
        map.put("key", "体检报告");
        map.put("value", "2");
        list.add(map);
        typeMap.put(2, "体检报告");

        map = new HashMap<String, String>();
        map.put("key", "检查报告单");
        map.put("value", "3");
        list.add(map);
        typeMap.put(3, "检查报告单");
        return list;
    }

    /**
     * Declared below its first use, but field initializers run during construction, before
     * onCreate, so list exists when getTypeData runs.
     */
    List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();

    /**
     * Shows list's "key" labels; picking a row sets type and typeId and writes the label into
     * textView. Save only closes the dialog without changing anything.
     */
    void changeSelect(String title, TextView textView, final int mainId) {
        // This local adapter shadows the image adapter field.
        SimpleAdapter adapter = new SimpleAdapter(this, list, R.layout.dialog_adapter_item,
                new String[]{"key"}, new int[]{R.id.dialog_adapter_item_1});

        dialog = new Dialog(this, R.style.Dialog_panfeng);

        dialog.setContentView(R.layout.dialog_value_layout_sex);

        dialog.show();

        ListView lv = (ListView) dialog.findViewById(R.id.dialog_list);

        lv.setAdapter(adapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HashMap<String, String> map = list.get(position);
                String text = map.get("value");
                type = map.get("key");
                // A null or empty "value" keeps the previous typeId.
                typeId = !(text == null || text.equals("")) ? Integer.parseInt(text) : typeId;
                textView.setText(type);
                dialog.cancel();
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


    /**
     * Displays selectedImages; each entry, whether a local path or a URL, is loaded into the row's
     * iv_single by the shared imageLoader.
     */
    class HorizontalListAdapter extends CommonAdapter<String> {

        public HorizontalListAdapter(List<String> mDatas, int itemLayoutId) {
            super(mDatas, itemLayoutId);
            Log.e("HorizontalListAdapter", "Images size =  " + mDatas.size());
        }

        @Override
        public void convert(ViewHolder holder, String item) {
            ImageView imageView = holder.getView(R.id.iv_single);
            imageLoader.display(imageView, item);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes through close(false) before the default key handling runs, so the caller
        // always gets the isUpdate extra.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            close(false);
        }
        return super.onKeyDown(keyCode, event);
    }
}
