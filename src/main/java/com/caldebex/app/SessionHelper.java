/*
 * Static helpers that look up the session manager for a context and report readiness or the token,
 * giving false or null when no manager exists.
 */
package com.caldebex.app;

import android.content.Context;

public class SessionHelper {

    public static boolean isReady(Context context) {
        SessionManager sessionManager = SessionManager.get(context);
        if (sessionManager == null) {
            return false;
        }

        return SessionManager.isSessionValid();
    }

    public static String getToken(Context context) {
        SessionManager sessionManager = SessionManager.get(context);
        if (sessionManager == null) {
            return null;
        }

        return sessionManager.getToken();
    }
}
