/*
 * Opens the system share chooser with the app name as plain text.
 */
package com.evvezo.e.utils;

import android.content.Context;
import android.content.Intent;

import com.evvezo.e.BaseApplication;
import com.evvezo.e.R;

/**
 * 分享：调用系统分享
 */
public class SharedUtils {

    public static void showShare() {
        Context context = BaseApplication.mContext;
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.app_name));
        Intent chooser = Intent.createChooser(send, context.getString(R.string.ssdk_oks_share));
        // The application context is not an Activity, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
