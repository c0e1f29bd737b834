/*
 * Thin wrappers over android.util.Log. Overloads without a tag log under TAG: log and d at debug
 * level, logInfo at info, logError at error.
 */
package com.caldebex.app;

import android.util.Log;

/**
 * 日志输出
 */
public class LogUtil {

    public static final String TAG = "MindMap";

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void logInfo(String msg) {
        Log.i(TAG, msg);
    }

    public static void logError(String msg) {
        Log.e(TAG, msg);
    }
}
