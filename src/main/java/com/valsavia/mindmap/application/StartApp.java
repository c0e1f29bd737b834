/*
 * Application entry point that prepares process-wide setup before any activity runs. Multidex is
 * installed when the base context is attached, and onCreate then stores the singleton, turns on
 * main-thread StrictMode logging, sets default SmartRefreshLayout header and footer factories, and
 * registers an activity callback that opens SplashUI. When AdConfig allows a splash, SplashUI is
 * pre-initialised here as well.
 */
package com.valsavia.mindmap.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.StrictMode;

import androidx.multidex.MultiDex;

import com.android.vy.SplashUI;
import com.just.agentweb.R;
import com.nil.crash.utils.CrashApp;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.caldebex.app.ActivityHelper;
import com.caldebex.app.AdConfig;

public class StartApp extends CrashApp {

    /**
     * Set in onCreate, so it stays null until the application has been created.
     */
    public static StartApp instance;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super.attachBaseContext so the base context exists before multidex loads the
        // extra dex files.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        enableStrictMode();
        initSmartRefresh();
        // Each time ActivityHelper reports a ready activity, SplashUI is started on that activity
        // with the flag true.
        ActivityHelper.with(this)
                      .register(new ActivityHelper.ActivityCallback() {
                          @Override
                          public void onActivityReady(Application app, Activity current) {
                              SplashUI.start(current, true);
                          }
                      });

        if (AdConfig.isSplashEnabled()) {
            SplashUI.preInitGdt(this);
        }
    }

    public final void initSmartRefresh() {
        // Only factories are registered here, so each SmartRefreshLayout created later builds its
        // own header and colours it with these two colour resources.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            layout.setPrimaryColorsId(R.color.white, com.caldebex.app.R.color.em);
            return new ClassicsHeader(context);
        });

        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            //指定为经典Footer
            ClassicsFooter classicsFooter = new ClassicsFooter(context);
            // Sets the footer's drawable size to 20.
            classicsFooter.setDrawableSize(20.0F);
            return classicsFooter;
        });
    }

    public final void enableStrictMode() {
        try {
            // Applies to the calling thread, which is the main thread here; violations are only
            // logged and never crash the app.
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                                               .detectDiskReads()
                                               .detectDiskWrites()
                                               .detectNetwork()
                                               .penaltyLog()
                                               .build());
        } catch (Exception e) {
            // A failure is printed and startup carries on without StrictMode.
            e.printStackTrace();
        }
    }


}
