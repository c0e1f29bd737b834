/*
 * Turns a Uri into a readable File. A content Uri is copied into the app cache under its display
 * name.
 */
package com.caldebex.app;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UriUtil {

    /**
     * A file:// URI gives its file. A content:// URI is copied into the cache folder under its
     * display name, and that copy is returned.
     */
    public static File toFile(Uri uri) throws IOException {
        // Every non-content scheme is treated as a plain path, so a file Uri gives its own file
        // rather than a copy.
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        Context context = AppContextProvider.getContext();
        ContentResolver resolver = context.getContentResolver();
        // The fallback name, used when the provider reports no display name.
        String name = uri.getLastPathSegment();
        try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                name = cursor.getString(0);
            }
        }
        // getName drops any directory parts, so a display name of "a/b.mindmap" lands as
        // cache/b.mindmap. A cache file of the same name is overwritten.
        File file = new File(context.getCacheDir(), new File(name).getName());
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            // The output file is already open at this point, so this failure leaves an empty cache
            // file behind.
            if (in == null) {
                throw new IOException("Cannot open " + uri);
            }
            byte[] buff = new byte[8192];
            int read;
            while ((read = in.read(buff)) != -1) {
                out.write(buff, 0, read);
            }
        }
        // Callers get the cache copy, and changes to it do not reach the provider.
        return file;
    }
}
