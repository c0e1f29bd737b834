/*
 * Abstract base for screens that take a layout resource id in the constructor. onCreate inflates
 * that layout, binds ButterKnife views, styles the status bar and then calls the subclass's
 * initData. It also enlarges the font scale when DisplayMode is 1, and it owns one lazily created
 * WaitDialog that is dismissed and cleared on destroy. Helpers build an empty-data tip view.
 */
package com.valsavia.mindmap.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.nil.sdk.ui.BaseAppCompatActivity;
import com.caldebex.app.R;
import com.caldebex.app.WaitDialog;
import com.caldebex.app.DisplayMode;

abstract public class BaseActivity extends BaseAppCompatActivity {

    /**
     * Null whenever no dialog is held; show creates it and dismiss or onDestroy drops it.
     */
    public WaitDialog loadingDialog;
    public int layoutId;

    public BaseActivity(int layoutId) {
        this.layoutId = layoutId;
    }

    /**
     * Does nothing below KitKat; on KitKat it only makes the bar translucent. From Lollipop onward
     * it lays content out behind the bar and paints the bar with the colour.
     */
    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }

        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int vis = window.getDecorView().getSystemUiVisibility();
            vis |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            vis |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.getDecorView().setSystemUiVisibility(vis);

            window.setStatusBarColor(color);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Runs on every getResources call; in mode 1 it writes fontScale 1.6 into the shared
        // configuration, and in other modes it leaves the scale as it already is.
        if (DisplayMode.getMode() == 1) {
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1.6f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind can find views, and initData runs last so
        // subclasses see bound views and the styled bar.
        setContentView(layoutId);
        ButterKnife.bind(this);
        initStatusBar();
        initData();
    }

    // 由子类进行实现
    abstract public void initData();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog from outliving the destroyed window.
        if (null != loadingDialog) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }


    /**
     * 根据传入的tipText构造一个可用于列表或者空数据提示的顶部提示View.
     *
     * @param tipText 提示文本
     * @return 生成并返回的提示框View
     */
    public View createTipView(String tipText, @ColorRes int res) {
        @SuppressLint("InflateParams") View tipView = LayoutInflater.from(this)
                .inflate(R.layout.ux, null, false);
        // A res of 0 keeps the background from the layout.
        if (res != 0) {
            tipView.setBackgroundColor(ContextCompat.getColor(this, res));
        }
        TextView textView = tipView.findViewById(butterknife.R.id.info);
        textView.setText(tipText);
        return tipView;
    }

    public final void initStatusBar() {
        setStatusBarColor(this, ContextCompat.getColor(this, R.color.el));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // setSystemUiVisibility replaces the whole flag set, so on M and later only the
            // light-status-bar flag remains and the layout flags set by setStatusBarColor are
            // dropped.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public void showLoadingDialog() {
        // A dialog that is still shown is reused, so dismissLoadingDialog always reaches it.
        if (loadingDialog == null) {
            loadingDialog = new WaitDialog(this);
        }
        loadingDialog.show();
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Clearing the field makes the next showLoadingDialog build a fresh dialog.
            loadingDialog = null;
        }
    }
}
