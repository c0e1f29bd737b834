/*
 * Stops services through the application context, returning false instead of throwing when
 * stopping fails.
 */
package com.caldebex.app;

import android.content.Intent;

import androidx.annotation.NonNull;

public final class ServiceUtils {

	public static boolean stopService(@NonNull Intent name) {
		try {
			return AppContextProvider.getContext().stopService(name);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public static boolean stopServiceByClass(@NonNull Class<?> clazz) {
        // Builds an explicit intent targeting the given class.
        return stopService(new Intent(AppContextProvider.getContext(), clazz));
	}
}
