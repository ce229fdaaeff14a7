/*
 * Looks up string resources through the application context that BaseApplication holds.
 */
package com.evvezo.e.utils;

import com.evvezo.e.BaseApplication;

/**
 * 资源读取工具
 */
public class ResourceUtil {

    public static String getStringResourceById(int resId) {
        return BaseApplication.mContext.getResources().getString(resId);
    }
}
