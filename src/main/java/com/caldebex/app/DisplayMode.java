package com.caldebex.app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The display mode, kept in SharedPreferences so it survives restarts: 0 normal, 1 elder mode
 * (长辈模式).
 */
public class DisplayMode {

    private static SharedPreferences prefs() {
        return AppContextProvider.getContext().getSharedPreferences("display_mode", Context.MODE_PRIVATE);
    }

    public static int getMode() {
        return prefs().getInt("mode", 0);
    }

    /** Written at once, because the app may be restarted (its process killed) right after. */
    public static void setMode(int mode) {
        prefs().edit().putInt("mode", mode).commit();
    }
}
