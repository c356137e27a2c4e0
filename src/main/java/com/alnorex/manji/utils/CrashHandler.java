/*
 * Singleton that init installs as the process-wide default handler. When any thread throws an
 * uncaught exception, it logs to Logcat and writes the stack trace to a new file under the app's
 * files directory. It then passes the exception to the handler that was the default before init.
 */
package com.alnorex.manji.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 全局异常捕获：把未捕获的异常写入 crash 目录下的日志文件，再交给系统默认处理
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private Context mContext;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mContext = context;
        // Read before the replacement so the earlier handler is kept for chaining.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e("CrashHandler", "uncaught exception", ex);
        File dir = new File(mContext.getFilesDir(), "crash");
        // If the folder cannot be created, opening the writer fails and the catch below handles
        // it, so chaining still runs.
        dir.mkdirs();
        // The file name uses local time to the second, and try-with-resources closes the writer.
        try (PrintWriter pw = new PrintWriter(new FileWriter(new File(dir, "crash-" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".log")))) {
            ex.printStackTrace(pw);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Chaining lets the earlier default handler finish the crash as usual. When no handler was
        // set, nothing runs after the log is written.
        if (mDefaultHandler != null)
            mDefaultHandler.uncaughtException(thread, ex);
    }
}
