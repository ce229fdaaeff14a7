/*
 * Base activity that, on creation, runs xUtils view injection on itself and registers with
 * AppManager, and on destruction calls AppManager.finishActivity for itself. It offers navigation
 * helpers that start another activity with a slide animation. initActionBar looks up a fixed set
 * of top-bar views and routes their clicks to onClick, which here only finishes on the return
 * icon. One progress dialog is kept in the public sweetDialog field. initDialog creates it lazily
 * and shows it, setDialogContent retitles it while it is showing, and cancelDialog closes it and
 * clears the field so the next initDialog builds a fresh one.
 */
package com.evvezo.e.activities.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.evvezo.e.R;
import com.evvezo.e.utils.ResourceUtil;
import com.evvezo.e.utils.app.AppManager;

import org.xutils.x;

public class BaseActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        // Paired with AppManager.finishActivity in onDestroy, so the activity is registered only
        // for its lifetime.
        AppManager.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.finishActivity(this);
    }

    /**
     * @Description: 页面跳转
     */
    public void startAnotherActivity(Class<?> activityClass) {
        // Builds an explicit intent and hands it to the Intent overload, so both overloads share
        // the same slide-in animation.
        Intent intent = new Intent();
        intent.setClass(this, activityClass);
        startAnotherActivity(intent);
    }

    /**
     * @Description: 带intent
     * @param intent
     */
    protected void startAnotherActivity(Intent intent) {
        startActivity(intent);
        // overridePendingTransition has to follow startActivity directly to replace the default
        // transition for this launch.
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * @Description: 返回到目标activity
     */
    protected void backAnotherActivity(Class<?> activityClass) {
        // Starts the target without finishing this activity and without going through
        // startAnotherActivity(Intent), so the reverse "finish" animation pair is used instead.
        Intent intent = new Intent();
        intent.setClass(this, activityClass);
        startActivity(intent);
        overridePendingTransition(R.anim.finish_push_left_in, R.anim.finish_push_left_out);
    }

    @Override
    public void onClick(View view) {
        // Only the return icon is handled. Delete, editor and complete also get this listener in
        // initActionBar, but they fall through here, so subclasses override onClick to act on
        // them.
        switch (view.getId()) {
            case R.id.iv_top_return: //返回
                finish();
                break;
        }
    }

    /**
     * @param view
     * @param status visibility status
     * @Description: 设置控件状态，防止重复设置
     */
    protected void setVisibility(View view, int status) {
        // Skips the setter when the view already has the requested visibility.
        if (view.getVisibility() != status) {
            view.setVisibility(status);
        }
    }

    /** 获得上方导航条中的控件 */
    protected void initActionBar() {
        // Needs a layout, set beforehand, that contains the return, delete, editor and complete
        // views, because listeners are set on them without null checks. The other lookups may come
        // back null.
        topReturn = (ImageView) findViewById(R.id.iv_top_return);
        topReturn.setOnClickListener(this);
        topShare = (ImageView) findViewById(R.id.share);
        topCollection = (ImageView) findViewById(R.id.iv_top_collection);
        topTitle = (TextView) findViewById(R.id.tv_top_title); // 标题
        topUpload = (ImageView) findViewById(R.id.iv_top_upload);
        topSearch = (ImageView) findViewById(R.id.iv_top_search);
        topEdit = (ImageView) findViewById(R.id.iv_top_edit);
        topRelay = (RelativeLayout) findViewById(R.id.actionbar);
        topSet = (ImageView) findViewById(R.id.iv_top_set);
        topCompile = (TextView) findViewById(R.id.tv_compile);
        topSelectCity = (TextView) findViewById(R.id.bt_seletct_city);
        topEditor = (TextView) findViewById(R.id.tv_editor);
        topComplete = (TextView) findViewById(R.id.tv_complete);
        topDel = (ImageView) findViewById(R.id.iv_top_del);
        /* 设置可以监听删除键*/
        topDel.setOnClickListener(this);
        topEditor.setOnClickListener(this);
        topComplete.setOnClickListener(this);
    }


    /**
     * @param context
     * @Description: 初始化请求数据时时加载框
     */
    public void initDialog(Activity context) {
        // Loads the localized loading text and delegates, so this overload always shows that text.
        String message = ResourceUtil.getStringResourceById(R.string.loading);
        initDialog(context, message);
    }

    /**
     * @param context
     * @Description: 初始化请求数据时时加载框
     */
    public void initDialog(Activity context, String content) {
        // The context is used only when the dialog is first created; later calls reuse the
        // existing instance.
        if (sweetDialog == null) {
            sweetDialog = new SweetAlertDialog(context,
                    SweetAlertDialog.PROGRESS_TYPE);
        }
        // If the dialog is already showing, the new content is ignored; setDialogContent changes
        // the text of a visible dialog.
        if (!sweetDialog.isShowing()) {
            sweetDialog.getProgressHelper().setBarColor(
                    Color.parseColor("#A5DC86"));
            sweetDialog.setTitleText(content);
            sweetDialog.show();
        }
    }

    /**
     * @Description: 设置加载文字
     */
    public void setDialogContent(String content) {
        // Does nothing unless a dialog exists and is visible.
        if (sweetDialog != null && sweetDialog.isShowing()) {
            sweetDialog.setTitleText(content);
        }
    }

    /**
     * @Description: 取消对话框
     */
    public void cancelDialog() {
        // The field is cleared whether or not the dialog was showing, so the next initDialog
        // always constructs a new dialog.
        if (sweetDialog != null) {
            if (sweetDialog.isShowing()) {
                /* 渐渐消失 */
                sweetDialog.dismissWithAnimation();
                /* 取消对话框 */
                sweetDialog.cancel();
            }
            sweetDialog = null;
        }
    }

    /** common title var */
    protected TextView topTitle;
    protected TextView topCompile;
    protected ImageView topReturn;
    protected ImageView topSearch;
    protected TextView topSelectCity;
    protected ImageView topEdit;
    /* 删除键 */
    protected ImageView topDel;

    /* 编辑键 */
    protected TextView topEditor;
    protected TextView topComplete;
    protected ImageView topCollection, topShare, topSync, topUpload, topSet;
    protected RelativeLayout topRelay;
    /**
     * Public and shared by the dialog methods; null means no dialog exists.
     */
    public SweetAlertDialog sweetDialog;

}
