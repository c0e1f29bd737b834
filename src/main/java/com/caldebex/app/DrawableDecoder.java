package com.caldebex.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayInputStream;
import java.io.Closeable;

public class DrawableDecoder {

    /**
     * Decode an encoded image string to a Drawable, using a source density of 480.
     *
     * @param div360pictureBase64Bytes The encoded image string.
     * @param context                  A context for reading display metrics via the underlying resources.
     * @return A Drawable decoded from the image string, or null if decoding failed.
     */
    public static Drawable decodeDrawable(String div360pictureBase64Bytes, Context context) {
        // Images are treated as authored at 480 dpi and scaled to the device density.
        int targetDensity = 480;
        return decodeDrawableAtDensity(div360pictureBase64Bytes, context, targetDensity);
    }

    /**
     * A null argument is ignored, and any Throwable thrown by close is swallowed.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Throwable ignored) {
        }
    }

    public static Drawable decodeDrawableAtDensity(String div360pictureBase64Bytes, Context context, int dpiDensitySupport){
        // Stays null if Base64 decoding or stream creation throws, because every Throwable is
        // swallowed below.
        Drawable bitmapDrawable = null;
        ByteArrayInputStream inputStream = null;
        try {
            byte[] decoded = Base64Helper.decode(div360pictureBase64Bytes);
            inputStream = new ByteArrayInputStream(decoded);

            BitmapFactory.Options ops = new BitmapFactory.Options();
            // A non-positive density falls back to 240.
            int density = dpiDensitySupport <= 0 ? 240 : dpiDensitySupport;
            ops.inDensity = density;
            // BitmapFactory scales by inTargetDensity / inDensity. For example, a 480-dpi source
            // shown on a 240-dpi screen decodes at half its width and half its height.
            ops.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;

            Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, ops);
            // Bytes that are no image decode to no bitmap, and then to no drawable.
            if (bitmap != null) {
                bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
            }

        } catch (Throwable ignored) {
        } finally {
            closeQuietly(inputStream);
        }

        return bitmapDrawable;
    }
}
