package com.caldebex.app;

import android.content.Context;

/**
 * Server addresses are kept as string resources.
 */
public class ApiUrls {

    public static String getUrl(Context ctx, int stringResId) {
        return ctx.getString(stringResId);
    }
}
