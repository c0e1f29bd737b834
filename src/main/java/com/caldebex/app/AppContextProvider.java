/*
 * Hands out StartApp.instance as the app-wide context for helpers that have none.
 */
package com.caldebex.app;

import android.content.Context;

import com.valsavia.mindmap.application.StartApp;

/**
 * 全局的 Application Context
 */
public class AppContextProvider {

    public static Context getContext() {
        return StartApp.instance;
    }
}
