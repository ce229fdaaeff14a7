/*
 * Lets the user write a post with a title, text and pictures, then sends it to the server as one
 * multipart POST. Pictures come from the camera or the chooser screen and are kept as file paths
 * in selectedImages. The grid shows those paths followed by an add cell. Tapping a picture opens a
 * preview whose returned list replaces the selection. Every picture result ends with the grid
 * refreshed, and a successful post closes the screen.
 */
package com.evvezo.e.activities.community;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.evvezo.e.BaseApplication;
import com.evvezo.e.R;
import com.evvezo.e.activities.base.BaseActivity;
import com.evvezo.e.activities.record.ActivityPicsChooser;
import com.evvezo.e.cons.ConstantUrl;
import com.evvezo.e.model.GeneralBean;
import com.evvezo.e.utils.FileUtil;
import com.evvezo.e.utils.StringUtil;
import com.evvezo.e.utils.TipsToast;
import com.evvezo.e.utils.xUtilsImageLoader;
import com.evvezo.e.views.WeightDial.utils.ImageUtil;
import com.evvezo.e.views.jazzyviewpager.ActivityJazz;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 发表帖子: title, text and up to 9 pictures, posted to the circle "ComcircleId". The screen ends
 * without a result, so the circle's list reloads.
 */
public class ActivityPublish extends BaseActivity {
    private static final String ADD_POST_URL = ConstantUrl.BASE_URL + "ComPost/AddPost";
    /** a post shows at most 9 pictures */
    private static final int MAX_IMAGES = 9;
    /**
     * Request codes, matched in onActivityResult.
     */
    private static final int PIC_CHOOSE = 1;
    private static final int CAMERA = 2;
    private static final int DEL_IMAGE = 4;

    private EditText et_headline;
    private EditText et_content;
    private GridView noScrollgridview;
    private GridAdapter adapter;
    private PopupWindow popupWindow;
    /**
     * File paths in grid order, which is also the order in which they are sent.
     */
    private ArrayList<String> selectedImages = new ArrayList<String>();
    /**
     * Content Uri the camera writes its photo to; set in invokeCamera and read when the CAMERA
     * result comes back.
     */
    private Uri photoUri;
    /**
     * Target circle from the ComcircleId extra, 0 when the extra is missing.
     */
    private int comCircleId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectimgg);
        initView();
    }

    private void initView() {
        initActionBar();
        topTitle.setText("发表帖子");
        comCircleId = getIntent().getIntExtra("ComcircleId", 0);
        et_headline = (EditText) findViewById(R.id.et_headline);
        et_content = (EditText) findViewById(R.id.et_content);
        noScrollgridview = (GridView) findViewById(R.id.noScrollgridview);
        findViewById(R.id.activity_selectimg_send).setOnClickListener(this);
        adapter = new GridAdapter();
        noScrollgridview.setAdapter(adapter);
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position equal to the picture count is the add cell, which only exists while
                // fewer than MAX_IMAGES pictures are chosen.
                if (position == selectedImages.size()) {
                    showPopupWindow();
                } else {
                    // preview; the pictures deleted there come back with DEL_IMAGE
                    Intent intent = new Intent(ActivityPublish.this, ActivityJazz.class);
                    Bundle bundle = new Bundle();
                    // The preview gets a copy, so edits made there reach this screen only through
                    // its DEL_IMAGE result.
                    bundle.putStringArrayList("selectImages", new ArrayList<String>(selectedImages));
                    bundle.putInt("position", position);
                    intent.putExtra("jazz", bundle);
                    startActivityForResult(intent, DEL_IMAGE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.activity_selectimg_send:
                publish();
                break;
            case R.id.item_popupwindows_camera:
                // popupWindow is always set when these items can be clicked, because their
                // listeners are only attached inside showPopupWindow.
                popupWindow.dismiss();
                invokeCamera();
                break;
            case R.id.item_popupwindows_Photo:
                popupWindow.dismiss();
                Intent intent = new Intent(this, ActivityPicsChooser.class);
                // the chooser allows 10 - size pictures; one more keeps the total at MAX_IMAGES
                intent.putExtra("size", selectedImages.size() + 10 - MAX_IMAGES);
                startActivityForResult(intent, PIC_CHOOSE);
                break;
            case R.id.item_popupwindows_cancel:
                popupWindow.dismiss();
                break;
        }
    }

    private void showPopupWindow() {
        // A new popup is built on each call, and its three item buttons report back to this
        // activity's onClick.
        View view = LayoutInflater.from(this).inflate(R.layout.item_popupwindowss, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        view.findViewById(R.id.item_popupwindows_camera).setOnClickListener(this);
        view.findViewById(R.id.item_popupwindows_Photo).setOnClickListener(this);
        view.findViewById(R.id.item_popupwindows_cancel).setOnClickListener(this);
        popupWindow.showAtLocation(noScrollgridview, Gravity.BOTTOM, 0, 0);
    }

    private void invokeCamera() {
        if (FileUtil.isSDCardExist()) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // An empty MediaStore row gives the camera a Uri to write the full-size photo into.
            photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new ContentValues());
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, CAMERA);
        } else {
            TipsToast.gank("请插入SD卡");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PIC_CHOOSE:
                // The chooser reports success with result code 1, not RESULT_OK. Paths already
                // chosen are skipped and adding stops at MAX_IMAGES: with 7 chosen and 4 new paths
                // returned, only the first 2 are added.
                if (resultCode == 1 && data != null) {
                    for (String path : data.getStringArrayListExtra("selectedImages")) {
                        if (!selectedImages.contains(path) && selectedImages.size() < MAX_IMAGES) {
                            selectedImages.add(path);
                        }
                    }
                }
                break;
            case CAMERA:
                // The camera can only be reached from the add cell, so fewer than MAX_IMAGES
                // pictures are chosen when its photo is added.
                if (resultCode == RESULT_OK) {
                    String path = ImageUtil.getPath(photoUri);
                    if (path != null) {
                        selectedImages.add(path);
                    }
                }
                break;
            case DEL_IMAGE:
                // Result code 4 carries the preview's remaining pictures, which replace the whole
                // selection.
                if (resultCode == 4 && data != null) {
                    selectedImages.clear();
                    selectedImages.addAll(data.getStringArrayListExtra("selectedImages"));
                }
                break;
        }
        // Runs for every request code, cancelled results included, so the grid always matches
        // selectedImages.
        adapter.notifyDataSetChanged();
    }

    private void publish() {
        String title = et_headline.getText().toString().trim();
        String content = et_content.getText().toString().trim();
        // Title and content are both required after trimming; pictures are optional.
        if (TextUtils.isEmpty(title)) {
            TipsToast.gank("请输入标题");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            TipsToast.gank("请输入内容");
            return;
        }
        RequestParams params = new RequestParams(ADD_POST_URL);
        params.setConnectTimeout(10 * 1000);
        params.addBodyParameter("ComCircleId", comCircleId + "");
        params.addBodyParameter("MemMemberId", BaseApplication.userId + "");
        params.addBodyParameter("PostTitle", title);
        try {
            // readers of posts URL-decode the content
            params.addBodyParameter("PostContent", URLEncoder.encode(content, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java runtime supports, so this branch is not expected to
            // run; if it did, PostContent would be left out of the request.
            e.printStackTrace();
        }
        for (String path : selectedImages) {
            File file = new File(path);
            // Each picture becomes a file part named after its file name, which makes the request
            // multipart.
            params.addBodyParameter(file.getName(), file);
        }
        // The dialog closes in onFinished, after both success and failure.
        initDialog(this);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                GeneralBean bean = new Gson().fromJson(StringUtil.filterJson(result), GeneralBean.class);
                // Only Code 1 counts as posted; any other reply keeps the screen open with the
                // text and pictures intact.
                if (bean != null && bean.getCode() == 1) {
                    TipsToast.gank("发表成功");
                    finish();
                } else {
                    TipsToast.gank("发表失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                TipsToast.gank("网络请求超时，请重试");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                cancelDialog();
            }
        });
    }

    /** The chosen pictures, then an "add" cell while fewer than MAX_IMAGES are chosen. */
    private class GridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // 3 pictures give 4 cells with the add cell last; 9 pictures give 9 cells and no add
            // cell.
            return selectedImages.size() < MAX_IMAGES ? selectedImages.size() + 1 : selectedImages.size();
        }

        @Override
        public Object getItem(int position) {
            return position < selectedImages.size() ? selectedImages.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(ActivityPublish.this).inflate(R.layout.item_published_gridaa,
                        parent, false);
            }
            ImageView image = (ImageView) convertView.findViewById(R.id.item_grida_image);
            // Both branches set the image, so a recycled cell never keeps a picture from its
            // earlier position.
            if (position < selectedImages.size()) {
                xUtilsImageLoader.getXUtils().display(image, selectedImages.get(position));
            } else {
                image.setImageResource(R.drawable.icon_addpic_unfocused);
            }
            return convertView;
        }
    }
}
