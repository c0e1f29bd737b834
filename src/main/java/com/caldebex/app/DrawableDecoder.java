package com.caldebex.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import java.io.ByteArrayInputStream;
import java.io.Closeable;

public class DrawableDecoder {

    /**
     * Decode an encoded image string to a Drawable, using a source density of 480.
     *
     * @param base64Image The encoded image string.
     * @param context     A context for reading display metrics via the underlying resources.
     * @return A Drawable decoded from the image string, or null if decoding failed.
     */
    public static Drawable decodeDrawable(String base64Image, Context context) {
        // Images are treated as authored at 480 dpi and scaled to the device density.
        return decodeDrawableAtDensity(base64Image, context, DisplayMetrics.DENSITY_XXHIGH);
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

    public static Drawable decodeDrawableAtDensity(String base64Image, Context context, int sourceDensity){
        // Stays null if Base64 decoding or stream creation throws, because every Throwable is
        // swallowed below.
        Drawable bitmapDrawable = null;
        ByteArrayInputStream inputStream = null;
        try {
            byte[] decoded = Base64Helper.decode(base64Image);
            inputStream = new ByteArrayInputStream(decoded);

            BitmapFactory.Options ops = new BitmapFactory.Options();
            // A non-positive density falls back to 240.
            ops.inDensity = sourceDensity <= 0 ? DisplayMetrics.DENSITY_HIGH : sourceDensity;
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
