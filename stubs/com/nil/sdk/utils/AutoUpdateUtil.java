// Stand-in for the vendor SDK's update checker (com.nil.sdk.utils.AutoUpdateUtil): there is no
// update server, so this build is always the latest; a manual check says so.
package com.nil.sdk.utils;

import android.app.Activity;
import android.widget.Toast;

public class AutoUpdateUtil {

    public static void checkUpdate(Activity activity, boolean auto) {
        if (!auto) {
            Toast.makeText(activity, "当前已是最新版本", Toast.LENGTH_SHORT).show();
        }
    }
}
