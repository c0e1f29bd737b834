/*
 * Reads a raw resource fully into a string, decoding with the given charset, or with the platform
 * default when none is given.
 */
package com.caldebex.app;

import android.content.Context;

import androidx.annotation.RawRes;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;

public final class RawResourceReader {

    public static String readRawResource(@RawRes int resId, String charset) {
        Context context = AppContextProvider.getContext();

        InputStream inputStream = context.getResources().openRawResource(resId);

        byte[] bytes = StreamUtils.readBytes(inputStream);
        // A failed byte read is passed on as null.
        if (bytes == null) {
            return null;
        }

        if (StreamUtils.isEmpty(charset)) {
            return new String(bytes);
        } else {
            try {
                return new String(bytes, charset);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return "";
            }
        }
    }
}
