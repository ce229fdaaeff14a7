/*
 * Reports whether the device has a connected active network, using the application context held by
 * BaseApplication.
 */
package com.evvezo.e.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evvezo.e.BaseApplication;

/**
 * 网络状态
 */
public class NetWorkUtils {

    /** 当前是否有可用的网络连接 */
    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) BaseApplication.mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and a missing active network both end as false.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
