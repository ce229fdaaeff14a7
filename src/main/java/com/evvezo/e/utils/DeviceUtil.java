/*
 * Static helpers that read device and app information through BaseApplication.mContext: the app
 * version name, the IMEI, the SDK level, and whether external storage is mounted.
 */
package com.evvezo.e.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.evvezo.e.BaseApplication;

public class DeviceUtil {

    public static String getLocalVersionName() {
        // Returned when the package lookup throws.
        String localVersion = "0.0";
        try {
            PackageInfo packageInfo = BaseApplication.mContext.getPackageManager().getPackageInfo(
                    BaseApplication.mContext.getPackageName(), 0);
            Log.e("DeviceInfoUtil",packageInfo.versionName);
            localVersion = packageInfo.versionName;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return localVersion;
    }

    /**
     * 获取imei
     *
     * @return
     */
    public static String getImei() {
        TelephonyManager manager = (TelephonyManager)BaseApplication.mContext.getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId requires the READ_PHONE_STATE permission; without it the call throws
        // SecurityException.
        return manager.getDeviceId();

    }

    /**
     * 获取安卓系统版本号
     * @return
     */
    public static int getSystemVersion(){
        return android.os.Build.VERSION.SDK_INT;
    }

    /**
     * For example, isSupport(21) on an API 23 device returns true.
     */
    public static boolean isSupport(int apiNo){
        return android.os.Build.VERSION.SDK_INT >= apiNo;
    }

    /**
     * 判断是否插入SD卡
     *
     * @return
     */
    public static boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts; read-only media returns false.
        return state.equals(Environment.MEDIA_MOUNTED);
    }

}
