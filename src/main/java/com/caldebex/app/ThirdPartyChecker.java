package com.caldebex.app;

import android.app.Activity;
import android.content.Intent;

/**
 * Whether there is somewhere to share to: some app receives a plain-text ACTION_SEND.
 */
public class ThirdPartyChecker {

    public static boolean isAvailable(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain");
        return !activity.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }
}
