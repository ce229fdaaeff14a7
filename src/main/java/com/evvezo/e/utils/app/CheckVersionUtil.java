/*
 * Checks a server for a newer app version, offers it in a dialog, then downloads and installs the
 * package. The check sends the installed version name and parses the JSON reply; any version
 * string that differs from the installed one opens the dialog. Confirming starts a download to a
 * fixed file path. onStarted creates a progress notification that the later download callbacks
 * update. The file is installed only if its package name and signing certificates match the
 * running app. Context, version name, dialog and notification live on one static instance, so
 * checkNewVersion must run first to set the context and version that later steps read.
 */
package com.evvezo.e.utils.app;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.evvezo.e.R;
import com.evvezo.e.model.VersionBean;
import com.evvezo.e.utils.DeviceUtil;
import com.evvezo.e.utils.FileUtil;
import com.evvezo.e.utils.LogUtil;
import com.evvezo.e.utils.SPUtil;
import com.evvezo.e.utils.StringUtil;
import com.evvezo.e.utils.TipsToast;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 版本管理和检测
 */
public class CheckVersionUtil {
    /**
     * Activity from the latest checkNewVersion call; the dialog, the PendingIntent and the package
     * checks all use it, so a newer call replaces it for every later step.
     */
    private Context mContext;
    /**
     * Compared to the server's VersionNo by plain string equality, so any difference, not only a
     * higher number, counts as a new version.
     */
    private String currentVersionName;
    private SweetAlertDialog sweetDialog;
    private Intent updateIntent;
    /**
     * Created in the download's onStarted; the progress, success, error and cancel callbacks all
     * write their status into it.
     */
    private MyNotification myNotification;

    /**
     * Eagerly created shared instance; its fields carry over from one check to the next.
     */
    private static CheckVersionUtil INSTANCE = new CheckVersionUtil();
    public static CheckVersionUtil getInstance(){
        return INSTANCE;
    }

    /**
     * 检测是否有新版
     * @param context
     */
    public void checkNewVersion(Activity context){
        // Automatic mode, so an up-to-date result shows no toast.
        checkNewVersion(context,true);
    }

    /**
     * 检测新版本
     * @param context
     * @param isAuto 是否自动检测
     */
    public void checkNewVersion(final Activity context, final boolean isAuto){
        this.mContext = context;
        currentVersionName = DeviceUtil.getLocalVersionName();

        RequestParams params = new RequestParams("http://203.0.113.10:8091/AppVersion/GetLatestVersion");
        // The installed version name travels as a body parameter of a GET request.
        params.addBodyParameter("versionNo",currentVersionName);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                String resStr = StringUtil.filterJson(result);
                LogUtil.d(resStr);
                processJson(resStr, isAuto);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Public flag that downLoad sets false when a download begins and onSuccess sets true once the
     * file arrives.
     */
    public boolean bl;
    private void processJson(String json, boolean isAuto) {
        try {
            // A parse failure, or a missing Message or Remark, throws and is caught below, so no
            // dialog appears.
            VersionBean bean = new Gson().fromJson(json,VersionBean.class);
            if (bean.Code == 1){//和服务器约定的意思
                VersionBean.Message msg = bean.Message;
                final String VersionNo = msg.VersionNo;
                if (!currentVersionName.equals(VersionNo)){
                    final String VersionUrl = msg.VersionUrl;
                    // Each full-width full stop becomes a line break, so a remark "A。B" shows as
                    // two lines.
                    String remark = msg.Remark.replaceAll("。","\n");
                    sweetDialog = new SweetAlertDialog(mContext);
                    sweetDialog.setContentText(remark);
                    // Hidden by default; for optional updates a cancel text and listener are added
                    // below.
                    sweetDialog.showCancelButton(false);
                    sweetDialog.setTitleText("发现新版本");
                    sweetDialog.setConfirmText("立即更新");
                    sweetDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                            // Uses the download URL taken from the same server reply.
                            downLoad(VersionUrl);
                        }
                    });
                    // When the server marks the update as required, no postpone option is added.
                    if (!msg.needUpdate){
                        sweetDialog.setCancelText("以后再说");
                        sweetDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                // Records when the user postponed, as epoch milliseconds under the
                                // key check_update.
                                SPUtil.saveData("check_update",System.currentTimeMillis());
                                sDialog.cancel();
                            }
                        });
                    }
                    sweetDialog.show();
                }else {
                    // Only a manual check tells the user that no update exists.
                    if (!isAuto){
                        TipsToast.gank("当前版本已是最新版");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void downLoad(String url) {
        RequestParams params = new RequestParams(url);
        // onStarted builds its install intent from this same path, so both strings must stay
        // identical.
        params.setSaveFilePath(FileUtil.getVersionPath()+"/eHealthCare.apk");
        params.setCancelFast(true);
        // Reset before each download so the flag only turns true for this request.
        bl = false;
        x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onSuccess(File result) {
                bl = true;
                // A file that fails the package and signature check is deleted instead of
                // installed.
                if (hasSameSignature(result)) {
                    FileUtil.installAPK(result);
                    myNotification.changeNotificationText("下载完成");
                } else {
                    result.delete();
                    TipsToast.gank("安装包校验失败！");
                    myNotification.changeNotificationText("文件下载失败！");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                TipsToast.gank("下载失败，请检查网络连接！");
                myNotification.changeNotificationText("文件下载失败！");
            }

            @Override
            public void onCancelled(CancelledException cex) {
                myNotification.changeNotificationText("取消文件下载");
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {
                String path = FileUtil.getVersionPath()+"/eHealthCare.apk";
                updateIntent = FileUtil.getInstallIntent(new File(path));
                // Tapping the notification fires the intent that FileUtil.getInstallIntent built
                // for the target file.
                PendingIntent updatePendingIntent = PendingIntent.getActivity(mContext, 0, updateIntent, 0);
                myNotification = new MyNotification(mContext, updatePendingIntent, 1);
                myNotification.showCustomizeNotification(R.drawable.logo,
                        mContext.getString(R.string.app_name), "正在下载", R.layout.notification_download);
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // Percentage of bytes received, e.g. current 2,500,000 of total 10,000,000 gives
                // 0.25 × 100 = 25.
                myNotification.changeProgressStatus((int)(((double)current/(double) total)*100));
            }
        });

    }

    /**
     * 校验安装包与当前应用的包名和签名是否一致
     */
    private boolean hasSameSignature(File apk) {
        // A missing file fails the check.
        if (apk == null || !apk.exists()) {
            return false;
        }
        try {
            PackageManager pm = mContext.getPackageManager();
            // Reads package name and signatures straight from the archive file without installing
            // it.
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            // Rejects an unreadable or unsigned archive, or one whose package name differs from
            // the running app.
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !mContext.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            // Compared as sets, so order is ignored: [A, B] matches [B, A], but [A] does not match
            // [A, B].
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            // Any failure here, such as the installed package not being found, counts as a
            // mismatch.
            e.printStackTrace();
            return false;
        }
    }

}
