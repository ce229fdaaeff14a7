/*
 * Asks the launcher to pin a home-screen shortcut to the splash screen and records in SPUtil that
 * the request was made. Callers check hasShortcutCreated before calling createShortcut so the
 * request is made once.
 */
package com.evvezo.e.utils;

import android.content.Intent;
import android.support.v4.content.pm.ShortcutInfoCompat;
import android.support.v4.content.pm.ShortcutManagerCompat;
import android.support.v4.graphics.drawable.IconCompat;

import com.evvezo.e.BaseApplication;
import com.evvezo.e.R;
import com.evvezo.e.activities.init.ActivitySplash;

/**
 * 桌面快捷方式
 */
public class ShortCutUtil {

    private static final String KEY = "shortcut_created";

    public static boolean hasShortcutCreated() {
        // Defaults to false until createShortcut has run.
        return (Boolean) SPUtil.getData(KEY, false);
    }

    /**
     * 请求在桌面创建启动快捷方式，只请求一次
     */
    public static void createShortcut() {
        Intent intent = new Intent(BaseApplication.mContext, ActivitySplash.class);
        // Shortcut intents must carry an action; MAIN with the launcher category opens the app as
        // the launcher icon would.
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        String name = BaseApplication.mContext.getString(R.string.app_name);
        ShortcutInfoCompat info = new ShortcutInfoCompat.Builder(BaseApplication.mContext, "launcher")
                .setShortLabel(name)
                .setIcon(IconCompat.createWithResource(BaseApplication.mContext, R.drawable.ic_launcher))
                .setIntent(intent)
                .build();
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(BaseApplication.mContext)) {
            ShortcutManagerCompat.requestPinShortcut(BaseApplication.mContext, info, null);
        }
        // The flag is recorded even when pinning is unsupported, so on such launchers the request
        // is not repeated either.
        SPUtil.saveData(KEY, true);
    }
}
