package com.caldebex.app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preference store (one SharedPreferences file).
 */
public class PrefsHelper {

    private static final PrefsHelper INSTANCE = new PrefsHelper();

    public static PrefsHelper getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return AppContextProvider.getContext().getSharedPreferences("mindmap_prefs", Context.MODE_PRIVATE);
    }

    /**
     * False when the key is not set.
     */
    public boolean getBoolean(String key) {
        return prefs().getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
