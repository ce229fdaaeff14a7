/*
 * Stores and reads values in one private SharedPreferences file. The runtime type of the value, or
 * of the default, picks the typed putter or getter. Writes go through apply, so the in-memory copy
 * updates at once and the disk copy later.
 */
package com.evvezo.e.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.evvezo.e.BaseApplication;

/**
 * SharedPreferences存取工具，按值的类型存取
 */
public class SPUtil {

    private static final String FILE_NAME = "share_data";

    private static SharedPreferences getSp() {
        return BaseApplication.mContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** 保存String、Integer、Boolean、Long或Float */
    public static void saveData(String key, Object value) {
        SharedPreferences.Editor editor = getSp().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Strings and every other type, Double for one, are stored as toString text. A null
            // value is passed to putString, which the Editor treats as removing the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    /** 读取值，返回与defValue相同的类型 */
    public static Object getData(String key, Object defValue) {
        SharedPreferences sp = getSp();
        if (defValue instanceof Integer) {
            return sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Long) {
            return sp.getLong(key, (Long) defValue);
        } else if (defValue instanceof Float) {
            return sp.getFloat(key, (Float) defValue);
        }
        // The default's type must match the stored type. After saveData(k, 5), getData(k, 0) gives
        // 5 but getData(k, "") throws ClassCastException. A default of any other type fails the
        // String cast.
        return sp.getString(key, (String) defValue);
    }
}
