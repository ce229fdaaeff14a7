package com.evvezo.e.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;

/**
 * 环信帮助类: keeps the chat id/password in SharedPreferences and signs out of the chat service.
 */
public class DemoHXSDKHelper {

    private static final String PREF_NAME = "hx_user";
    private static final String KEY_USERNAME = "username";
    private static final String KEY_PASSWORD = "pwd";

    private static DemoHXSDKHelper instance;
    private Context appContext;

    public DemoHXSDKHelper() {
        instance = this;
    }

    public static DemoHXSDKHelper getInstance() {
        return instance;
    }

    public boolean onInit(Context context) {
        appContext = context.getApplicationContext();
        return true;
    }

    private SharedPreferences getPrefs() {
        return appContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public String getHXId() {
        return getPrefs().getString(KEY_USERNAME, null);
    }

    public void setHXId(String hxId) {
        getPrefs().edit().putString(KEY_USERNAME, hxId).apply();
    }

    public String getPassword() {
        return getPrefs().getString(KEY_PASSWORD, null);
    }

    public void setPassword(String password) {
        getPrefs().edit().putString(KEY_PASSWORD, password).apply();
    }

    public boolean isLogined() {
        return EMChatManager.getInstance().isConnected();
    }

    /**
     * 退出登录
     *
     * @param unbindDeviceToken kept for the callers; the chat stand-in has no push token
     * @param callback may be null
     */
    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        setPassword(null);
        EMChatManager.getInstance().logout(callback);
    }
}
