package com.caldebex.app;

import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.blankj.utilcode.util.DeviceUtils;

import java.io.Serializable;

/**
 * Key/value cache in the app's cache folder (blankj CacheDiskStaticUtils). Entries expire after the
 * given number of seconds.
 */
public class CacheKeys {

    /** The cached object, or null when it is absent or expired. */
    public static Object get(String key) {
        return CacheDiskStaticUtils.getSerializable(key);
    }

    public static void put(String key, Serializable value, int seconds) {
        CacheDiskStaticUtils.put(key, value, seconds);
    }

    /** The cached string, or null when it is absent or expired. */
    public static String getKey(String key) {
        return CacheDiskStaticUtils.getString(key);
    }

    /**
     * A code that stays the same on this device, for customer support: derived from ANDROID_ID, or a
     * random id kept in the app's preferences when there is none (blankj DeviceUtils).
     */
    public static String getMachineCode() {
        return DeviceUtils.getUniqueDeviceId();
    }
}
