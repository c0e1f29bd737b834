/*
 * Reports screen dimensions in pixels through the window manager of the application context from
 * AppContextProvider, returning INVALID_SIZE when that service is unavailable. The plain getters
 * use Display.getSize, while the real getters call getRealSize on API 17 and later and fall back
 * to getSize below that. Each call looks up the service anew, so nothing is cached between calls.
 */
package com.caldebex.app;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.WindowManager;

public final class ScreenUtils {

	/**
	 * Returned as -1 when the window service is missing, so callers must check for it before using
	 * a size.
	 */
	public final static int INVALID_SIZE = -1;

	public static int getScreenHeight() {
		final WindowManager wm = (WindowManager) AppContextProvider.getContext()
				.getSystemService(Context.WINDOW_SERVICE);
		if (wm == null)
			return INVALID_SIZE;
		final Point point = new Point();
		wm.getDefaultDisplay().getSize(point);
		return point.y;
	}

	public static int getRealScreenWidth() {
		final WindowManager wm = (WindowManager)AppContextProvider.getContext().getSystemService(Context.WINDOW_SERVICE);
		if(wm == null)
			return INVALID_SIZE;
		final Point point = new Point();
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
			wm.getDefaultDisplay().getRealSize(point);
		} else{
			wm.getDefaultDisplay().getSize(point);
		}
		return point.x;
	}

	public static int getRealScreenHeight() {
		final WindowManager wm = (WindowManager)AppContextProvider.getContext().getSystemService(Context.WINDOW_SERVICE);
		if(wm == null)
			return INVALID_SIZE;
		final Point point = new Point();
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
			wm.getDefaultDisplay().getRealSize(point);
		} else{
			wm.getDefaultDisplay().getSize(point);
		}
		return point.y;
	}

	public static int getScreenWidth() {
		final WindowManager wm = (WindowManager)AppContextProvider.getContext().getSystemService(Context.WINDOW_SERVICE);
		if(wm == null)
			return INVALID_SIZE;
		final Point point = new Point();
		wm.getDefaultDisplay().getSize(point);
		return point.x;
	}


}
