package com.caldebex.app;

import android.app.Activity;
import android.graphics.Point;
import android.view.Display;

/**
 * 导航栏
 */
public class NavigationBarUtils {

    /**
     * The navigation bar takes part of the real screen, so the display's usable size is then
     * smaller than its real size.
     */
    public static boolean hasNavigationBar(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        Point realSize = new Point();
        display.getRealSize(realSize);
        return realSize.x != size.x || realSize.y != size.y;
    }
}
