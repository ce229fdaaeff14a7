/*
 * Picks an app storage directory, external when DeviceUtil reports an SD card and otherwise
 * internal, and builds on it a download folder and an append-only, timestamped log file. It also
 * builds and launches an install intent for an APK file.
 */
package com.evvezo.e.utils;

import android.content.Intent;
import android.net.Uri;

import com.evvezo.e.BaseApplication;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 文件工具
 */
public class FileUtil {

    /**
     * Begins with a slash because writeLog joins fileName straight onto the directory path; a
     * custom name passed in needs one too.
     */
    private static final String LOG_FILE = "/log.txt";

    public static boolean isSDCardExist() {
        return DeviceUtil.hasSdcard();
    }

    /**
     * 应用存储目录，有SD卡时用外部存储
     */
    private static File getAppDir() {
        File dir = null;
        if (isSDCardExist()) {
            dir = BaseApplication.mContext.getExternalFilesDir(null);
        }
        // getExternalFilesDir can return null when storage is unavailable, so internal storage is
        // the fallback in that case as well.
        if (dir == null) {
            dir = BaseApplication.mContext.getFilesDir();
        }
        return dir;
    }

    /**
     * 安装包下载目录
     */
    public static String getVersionPath() {
        File dir = new File(getAppDir(), "download");
        if (!dir.exists()) {
            // The path is returned whether or not mkdirs manages to create the folder.
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static void writeLog(String msg) {
        writeLog(msg, LOG_FILE);
    }

    /**
     * 追加一行日志到应用存储目录下的文件
     */
    public static void writeLog(String msg, String fileName) {
        FileWriter writer = null;
        try {
            // true opens the file in append mode, creating it if absent, so each call adds one
            // line.
            writer = new FileWriter(getAppDir().getAbsolutePath() + fileName, true);
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
            writer.write(time + " " + msg + "\n");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally flushes and releases the file even when the write throws.
            if (writer != null) {
                try {
                    writer.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static Intent getInstallIntent(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        // NEW_TASK is needed because installAPK starts this from the application context, not from
        // an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static void installAPK(File apk) {
        BaseApplication.mContext.startActivity(getInstallIntent(apk));
    }
}
