/*
 * Supplies device details: a lazily created shared instance returns fixed identifier strings,
 * while static helpers read the current locale and classify the active network. The static helpers
 * need no instance and return an empty string or g.NONE instead of throwing.
 */
package com.caldebex.app;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alipay.sdk.m.u.g;

/**
 * 设备信息获取工具类
 */
public class DeviceInfo {
    public static DeviceInfo instance;

    public DeviceInfo(Context context) {
        super();
    }

    /**
     * Creates the instance on the first call only; later calls return that same object and ignore
     * their context.
     */
    public static DeviceInfo getInstance(final Context context) {
        if (null == instance) {
            instance = new DeviceInfo(context);
        }
        return instance;
    }

    // 以下三个方法只返回固定的占位值
    public String getImei() {
        return "000000000000000";
    }

    public String getDeviceId() {
        return "000000000000000";
    }


    public String getMacAddress() {
        return "00:00:00:00:00:00";
    }
    public static String getLocale(final Context context) {
        if (context == null) {
            return "";
        }
        try {
            return context.getResources().getConfiguration().locale.toString();
        } catch (Throwable th) {
            return "";
        }
    }
    /**
     * Mobile networks are mapped by their subtype through g.a; no active network, any other
     * connection type, or an exception all give g.NONE.
     */
    public static g getNetworkType(final Context context) {
        try {
            final NetworkInfo info = NetworkUtils.getActiveNetworkInfo(null, context);
            if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE) {
                return g.a(info.getSubtype());
            }
            if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
                return g.WIFI;
            }
            return g.NONE;
        } catch (final Exception ex) {
            return g.NONE;
        }
    }
}
