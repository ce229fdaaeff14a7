/*
 * Passes each debug message unchanged to the app-wide com.evvezo.e.utils.LogUtil.d.
 */
package com.evvezo.e.views.WeightDial.utils;

/**
 * 日志工具，交给com.evvezo.e.utils.LogUtil处理
 */
public class LogUtil {

    public static void d(String msg) {
        com.evvezo.e.utils.LogUtil.d(msg);
    }
}
