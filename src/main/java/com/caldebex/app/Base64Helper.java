package com.caldebex.app;

import android.util.Base64;

public final class Base64Helper {

    /**
     * Decodes standard Base64 text; line breaks are allowed. Throws IllegalArgumentException on bad input.
     */
    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
