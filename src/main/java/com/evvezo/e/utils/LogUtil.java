/*
 * Thin wrappers over android.util.Log that default to one fixed tag.
 */
package com.evvezo.e.utils;

import android.util.Log;

/**
 * 日志工具，包装android.util.Log，默认使用固定的TAG
 */
public class LogUtil {

    private static final String TAG = "eHealthCare";

    /**
     * String.valueOf turns a null message into the text "null" before it reaches Log.
     */
    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
