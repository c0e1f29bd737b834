// Stand-in for a sign-in service. The app has no sign-in, so there is never a session and no token.
package com.caldebex.app;

import android.content.Context;

public final class SessionManager {

    private static final SessionManager INSTANCE = new SessionManager();

    public static SessionManager get(Context context) {
        return INSTANCE;
    }

    public static boolean isSessionValid() {
        return false;
    }

    public String getToken() {
        return null;
    }
}
