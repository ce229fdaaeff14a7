/*
 * Tracks one shared progress dialog: showDialog first cancels any existing one, then shows a new
 * one, so at most one is referenced; cancel dismisses it and clears the reference.
 */
package com.evvezo.e.utils;

import android.content.Context;
import android.graphics.Color;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * 全局唯一的加载对话框
 */
public class DialogUtil {

    private static SweetAlertDialog dialog;

    /** 显示加载框，context须为Activity */
    public static void showDialog(Context context, String msg) {
        cancel();
        dialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(msg);
        // The user cannot dismiss it with back, so code must call cancel once the work ends.
        dialog.setCancelable(false);
        dialog.show();
    }

    /** 关闭加载框，没有加载框时什么也不做 */
    public static void cancel() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
