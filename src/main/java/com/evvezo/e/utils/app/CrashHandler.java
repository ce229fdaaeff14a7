/*
 * Installs itself as the default uncaught-exception handler. For each crash it writes the stack
 * trace to the log and to a crash file via FileUtil, then passes the exception to the handler that
 * was installed before it.
 */
package com.evvezo.e.utils.app;

import android.content.Context;

import com.evvezo.e.utils.FileUtil;
import com.evvezo.e.utils.LogUtil;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 未捕获异常处理：把崩溃信息写入日志文件，再交给系统默认的处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private Context mContext;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    /**
     * Must run before any crash: uncaughtException reads mContext, and the handler saved here is
     * the one the crash is forwarded to.
     */
    public void init(Context context) {
        mContext = context;
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        StringWriter writer = new StringWriter();
        ex.printStackTrace(new PrintWriter(writer));
        String info = "crash in " + thread.getName() + " (" + mContext.getPackageName() + "):\n" + writer;
        LogUtil.e(info);
        FileUtil.writeLog(info, "/crash.txt");
        // Forwarding lets the platform's usual crash handling still happen, which normally ends
        // the process.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }
}
