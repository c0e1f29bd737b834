// Stand-in for the vendor SDK's crash-reporting Application base (com.nil.crash.utils.CrashApp):
// no crash reporting here; it sets up the utility library and posts work to the main thread.
package com.nil.crash.utils;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;

public class CrashApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
    }

    public static void runOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
