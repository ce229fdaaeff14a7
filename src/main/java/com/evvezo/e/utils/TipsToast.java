/*
 * Shows toasts from any thread by posting the work to a Handler on the main looper.
 */
package com.evvezo.e.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.Toast;

import com.evvezo.e.BaseApplication;
import com.evvezo.e.R;

/**
 * 提示工具，可在任意线程调用，Toast总在主线程显示
 */
public final class TipsToast {

    /**
     * Bound to the main looper when the class loads, so each posted Runnable runs on the UI thread
     * even when it is posted from a worker thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private TipsToast() {
    }

    /** 显示短提示 */
    public static void gank(final String msg) {
        // Posting defers the toast to a later loop pass, even when the caller is already on the
        // main thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A null message shows as empty text.
                Toast.makeText(BaseApplication.mContext, msg == null ? "" : msg,
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** 再按一次退出程序的提示 */
    public static void myTosat() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast toast = new Toast(BaseApplication.mContext);
                // Inflating with a null root means the layout's own root layout params are not
                // applied.
                toast.setView(LayoutInflater.from(BaseApplication.mContext)
                        .inflate(R.layout.toast_finish_prompt, null));
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }
}
