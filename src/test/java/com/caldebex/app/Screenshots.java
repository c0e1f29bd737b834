/*
 * Draws a view with View.draw onto an ARGB_8888 bitmap of its current size. It writes the bitmap
 * as a PNG under the screenshot.dir property, or target/screenshots by default.
 */
package com.caldebex.app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Draws a view (software rendering; needs @GraphicsMode(NATIVE)) into a PNG file. */
final class Screenshots {
    static File save(View view, String name) throws IOException {
        // createBitmap throws when the view has not been laid out, since width or height is then
        // zero.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File(System.getProperty("screenshot.dir", "target/screenshots"), name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private Screenshots() {}
}
