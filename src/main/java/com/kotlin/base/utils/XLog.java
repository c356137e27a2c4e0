/*
 * Wraps android.util.Log and System.out so that output appears only while mNeedLog is true.
 * mNeedLog starts as the build's DEBUG flag, and since it is public and static, one assignment
 * turns logging on or off for every caller at runtime.
 */
package com.kotlin.base.utils;

import android.util.Log;

import com.kotlin.base.BuildConfig;

public class XLog {
    public static boolean mNeedLog = BuildConfig.DEBUG;
    public static String TAG = "XLog";

    public static void v(String Tag, String msg) {
        if (mNeedLog) {
            Log.v(Tag, msg);
        }
    }

    public static void d(String Tag, String msg) {

        if (mNeedLog) {
            Log.d(Tag, msg);
        }
    }

    public static void i(String Tag, String msg) {
        if (mNeedLog) {
            Log.i(Tag, msg);
        }
    }

    public static void w(String Tag, String msg) {
        if (mNeedLog) {
            Log.w(Tag, msg);
        }
    }

    public static void e(String Tag, String msg) {
        if (mNeedLog) {
            Log.e(Tag, msg);
        }
    }

    public static void format(String format, Object... args) {
        if (mNeedLog) {
            System.out.format(format, args);
        }
    }

    public static void println(String msg) {
        if (mNeedLog) {
            System.out.println(msg);
        }
    }

    /**
     * Logs at most the first 100 characters of the message under TAG; for example, a 250-character
     * message logs 100 characters, and a null message logs nothing.
     */
    public static void e(Throwable tr) {
        if (mNeedLog) {
            if (tr.getMessage() != null)
                Log.e(TAG, tr.getMessage().substring(0, Math.min(100, tr.getMessage().length())));
        }
    }
}
