/*
 * Builds and updates one ongoing notification that uses a custom RemoteViews layout with a 0–100
 * progress bar. The constructor creates the channel on Android 8 and later.
 * showCustomizeNotification must be called first, because both change methods modify the
 * RemoteViews and Notification it stores. They then re-post them under the same id, which replaces
 * the notification on screen.
 */
package com.evvezo.e.utils.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.evvezo.e.R;

/**
 * 带进度条的自定义通知（下载新版本时使用）
 */
public class MyNotification {
    private static final String CHANNEL_ID = "download";

    private Context mContext;
    private PendingIntent mPendingIntent;
    private int mId;
    private NotificationManager mManager;
    private Notification mNotification;
    private RemoteViews mViews;

    public MyNotification(Context context, PendingIntent pendingIntent, int id) {
        mContext = context;
        mPendingIntent = pendingIntent;
        mId = id;
        mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist from API 26 on. Creating a channel that already exists changes nothing,
        // so repeated construction keeps one channel.
        if (Build.VERSION.SDK_INT >= 26) {
            mManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
    }

    /**
     * 显示通知
     *
     * @param iconRes   图标
     * @param title     标题
     * @param text      内容
     * @param layoutRes 通知布局（R.id.image, R.id.title, R.id.text, R.id.pb_notification）
     */
    public void showCustomizeNotification(int iconRes, String title, String text, int layoutRes) {
        mViews = new RemoteViews(mContext.getPackageName(), layoutRes);
        mViews.setImageViewResource(R.id.image, iconRes);
        mViews.setTextViewText(R.id.title, title);
        mViews.setTextViewText(R.id.text, text);
        // Sets a determinate bar with a maximum of 100, starting at 0.
        mViews.setProgressBar(R.id.pb_notification, 100, 0, false);
        // Ongoing keeps the notification from being swiped away while it runs. The layout must
        // contain the four ids set above.
        mNotification = new NotificationCompat.Builder(mContext, CHANNEL_ID)
                .setSmallIcon(iconRes)
                .setTicker(text)
                .setContent(mViews)
                .setContentIntent(mPendingIntent)
                .setOngoing(true)
                .build();
        mManager.notify(mId, mNotification);
    }

    /**
     * 更新进度 0-100
     */
    public void changeProgressStatus(int percent) {
        // Mutates the RemoteViews the notification already holds and re-posts it; for example, a
        // percent of 45 fills 45 of 100.
        mViews.setProgressBar(R.id.pb_notification, 100, percent, false);
        mManager.notify(mId, mNotification);
    }

    /**
     * 更新文字，下载结束后通知可以被清除
     */
    public void changeNotificationText(String text) {
        mViews.setTextViewText(R.id.text, text);
        // Clearing the ongoing flag and adding auto-cancel lets the user swipe the notification
        // away, and a tap dismisses it while opening mPendingIntent.
        mNotification.flags &= ~Notification.FLAG_ONGOING_EVENT;
        mNotification.flags |= Notification.FLAG_AUTO_CANCEL;
        mManager.notify(mId, mNotification);
    }
}
