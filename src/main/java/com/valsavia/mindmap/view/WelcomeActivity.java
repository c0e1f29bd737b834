/*
 * Splash screen whose data-loading hook only calls SplashUI.preInitGdt with the application
 * context.
 */
package com.valsavia.mindmap.view;

import com.android.vy.SplashUI;

/**
 * 默认的启动界面 和 一些数据初始化操作
 */
public class WelcomeActivity extends android.app.ui.WelcomeActivity {

    @Override
    public void loadData() {
        SplashUI.preInitGdt(getApplicationContext());
    }
}
