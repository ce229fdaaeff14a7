/*
 * FragmentActivity base that registers with AppManager in onCreate and calls
 * AppManager.finishActivity in onDestroy. It sets up a small top bar with a return icon and a
 * title. It swaps fragments into a container either with or without a back-stack entry. Like
 * BaseActivity, it keeps one lazily created progress dialog in sweetDialog. Here the dialog can be
 * set cancelable and is closed with a plain dismiss. Subclasses call initActionBar after
 * setContentView and use the dialog methods around their own loading work.
 */
package com.evvezo.e.activities.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.evvezo.e.R;
import com.evvezo.e.utils.ResourceUtil;
import com.evvezo.e.utils.app.AppManager;

import org.xutils.x;

public class BaseFragmentActivity extends FragmentActivity implements
        View.OnClickListener {

    /**
     * setCompoundDrawables draws a drawable using its own bounds. The bounds are set here to the
     * drawable's minimum size; with no bounds set, nothing would be drawn.
     */
    protected void setTextViewDrawableLeft(TextView tv, int drawableID) {
        Resources res = getResources();
        Drawable icon = res.getDrawable(drawableID);
        icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
        tv.setCompoundDrawables(icon, null, null, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        x.view().inject(this);
        AppManager.finishActivity(this);
    }

    /** 获得上方导航条中的控件 */
    protected void initActionBar() {
        // Requires iv_top_return in the current layout, since its listener is set without a null
        // check; tv_top_title is only looked up.
        topReturn = (ImageView) findViewById(R.id.iv_top_return);
        topReturn.setOnClickListener(this);
        topTitle = (TextView) findViewById(R.id.tv_top_title); // 标题
    }

    /**
     * @param layoutId fragment will replace this view
     * @param fragment target fragment
     * @Description: replace fragment
     */
    protected void replaceFragment(int layoutId, Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transation = manager.beginTransaction();
        // A transaction holds a single transition value, so after these three calls
        // TRANSIT_FRAGMENT_CLOSE is the one that applies.
        transation.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transation.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transation.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
        transation.replace(layoutId, fragment);
        // The back-stack entry makes the Back key undo this replacement and restore the previous
        // fragment, rather than finishing the activity.
        transation.addToBackStack(null);
        // commit only schedules the transaction. It throws IllegalStateException if called after
        // the activity state has been saved.
        transation.commit();
    }

    /**
     * @param layoutId fragment will replace this view
     * @param fragment target fragment
     * @Description: replace fragment
     */
    protected void replaceFragmentWithoutBack(int layoutId, Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transation = manager.beginTransaction();
        transation.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transation.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transation.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
        transation.replace(layoutId, fragment);
        // With no back-stack entry, the replaced fragment is gone for good and Back leaves the
        // activity.
        transation.commit();
    }

    /**
     * @param view
     * @param status visibility status
     * @Description: 设置控件状态，防止重复设置
     */
    protected void setVisibility(View view, int status) {
        if (view.getVisibility() != status) {
            view.setVisibility(status);
        }
    }

    /**
     * @Description: init dialog
     */
    public void initDialog(Context context) {
        // Same lazy creation as the two-argument overload, but always cancelable and always titled
        // with the loading string.
        if (sweetDialog == null) {
            sweetDialog = new SweetAlertDialog(context,
                    SweetAlertDialog.PROGRESS_TYPE);
        }
        if (!sweetDialog.isShowing()) {
            sweetDialog.getProgressHelper().setBarColor(
                    Color.parseColor("#A5DC86"));
            sweetDialog.setTitleText(ResourceUtil
                    .getStringResourceById(R.string.loading));
            sweetDialog.setCancelable(true);
            sweetDialog.show();
        }
    }

    /**
     * @Description: init dialog
     */
    public void initDialog(Context context, boolean cancelable) {
        // cancelable decides whether the Back key can close the dialog.
        if (sweetDialog == null) {
            sweetDialog = new SweetAlertDialog(context,
                    SweetAlertDialog.PROGRESS_TYPE);
        }
        if (!sweetDialog.isShowing()) {
            sweetDialog.getProgressHelper().setBarColor(
                    Color.parseColor("#A5DC86"));
            sweetDialog.setTitleText(ResourceUtil
                    .getStringResourceById(R.string.loading));
            sweetDialog.setCancelable(cancelable);
            sweetDialog.show();
        }
    }

    /**
     * @Description: 设置加载文字
     */
    public void setDialogContent(String content) {
        if (sweetDialog != null && sweetDialog.isShowing()) {
            sweetDialog.setTitleText(content);
        }
    }

    /**
     * @Description: 取消对话框
     */
    public void cancelDialog() {
        // Uses a plain dismiss; the field is cleared whether or not the dialog was visible.
        if (sweetDialog != null) {
            if (sweetDialog.isShowing()) {
                /* 渐渐消失 */
                sweetDialog.dismiss();
                /* 取消对话框 */
                sweetDialog.cancel();
            }
            sweetDialog = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The return icon, wired in initActionBar, closes the activity; other ids are left to
            // subclasses.
            case R.id.iv_top_return: //返回
                finish();
                break;
        }
    }

    /**
     * @Description: 页面跳转
     * @param activityClass
     */
    protected void startAnotherActivity(Class<?> activityClass) {
        // Starts the activity with the system's default transition, unlike BaseActivity, which
        // applies its slide animations.
        Intent intent = new Intent();
        intent.setClass(this, activityClass);
        startActivity(intent);
    }

    protected TextView topTitle;
    /* 返回按钮 */
    protected ImageView topReturn;

    public SweetAlertDialog sweetDialog;
}
