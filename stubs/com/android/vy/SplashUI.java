// Stand-in for the vendor's splash-ad SDK (com.android.vy.SplashUI): there are no ads here, so it
// shows nothing and initialises nothing.
package com.android.vy;

import android.app.Activity;
import android.content.Context;

public class SplashUI {

    public static void start(Activity activity, boolean hotStart) {
    }

    public static void preInitGdt(Context context) {
    }
}
