/*
 * Keeps a static list of the activities registered by addActivity so AppExit can finish them all;
 * finishActivity drops one entry and finishes that activity.
 */
package com.evvezo.e.utils.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开的Activity，用于退出程序时全部关闭
 */
public class AppManager {

    private static final List<Activity> activities = new ArrayList<Activity>();

    public static void addActivity(Activity activity) {
        // There is no duplicate check, and remove later takes out only one occurrence.
        activities.add(activity);
    }

    /** 移除Activity，尚未结束的将其结束 */
    public static void finishActivity(Activity activity) {
        activities.remove(activity);
        // isFinishing skips activities that are already ending, so finish is not called twice.
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /** 退出程序：结束全部Activity（不结束进程） */
    public static void AppExit() {
        // Iterates over a copy after clearing the list, so changes made to the list while
        // finishing do not disturb the loop.
        List<Activity> all = new ArrayList<Activity>(activities);
        activities.clear();
        for (Activity activity : all) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
