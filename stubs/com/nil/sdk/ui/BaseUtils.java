// Stand-in for the vendor SDK's helper class (com.nil.sdk.ui.BaseUtils): starting intents, a message
// dialog, app/device info, a double-click guard, the clipboard; analytics is a no-op here.
package com.nil.sdk.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;

public class BaseUtils {

    private static long lastClickTime;

    /** Starts the intent from the application; says so when no app can handle it. */
    public static void startIntent(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            Utils.getApp().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort("没有可以打开的应用");
        }
    }

    public static void launchIntent(Intent intent) {
        startIntent(intent);
    }

    public static void startActivity(Intent intent) {
        startIntent(intent);
    }

    public static void openActivity(Class<?> cls) {
        startIntent(new Intent(Utils.getApp(), cls));
    }

    public static void showMessage(Activity activity, String message) {
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton("确定", null).show();
    }

    public static String getAppInfo(Activity activity) {
        return "应用：" + AppUtils.getAppName()
                + "\n包名：" + AppUtils.getAppPackageName()
                + "\n版本：" + AppUtils.getAppVersionName() + " (" + AppUtils.getAppVersionCode() + ")"
                + "\n设备：" + Build.MANUFACTURER + " " + Build.MODEL
                + "\n系统：Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")";
    }

    /** True for a second click within 500 ms of the last one that went through. */
    public static boolean shouldSkipClick(Activity activity) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now >= lastClickTime && now - lastClickTime < 500) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static void trackEvent(String event, String value) {
    }

    /**
     * The vendor's restriction switch (the app remotely restricted). It gates only the menu's plain
     * save, which the editor also offers unchecked on back; it has no switch here and is no
     * purchase check, so nothing is restricted. Purchases are checked through OrderBeanV2.
     */
    public static boolean isRestricted(Activity activity) {
        return false;
    }

    public static void copyText(String text) {
        ClipboardUtils.copyText(text);
    }
}
