/*
 * Reads sizes from the framework's own resources.
 */
package com.caldebex.app;

import android.content.res.Resources;

/**
 * 系统尺寸
 */
public class DimenUtils {

    /**
     * @return 导航栏高度（像素），系统没有定义时为0
     */
    public static int getNavigationBarHeight() {
        Resources resources = Resources.getSystem();
        // getIdentifier returns 0 when the dimen is undefined, which gives height 0.
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
