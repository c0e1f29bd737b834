/*
 * Stream and text helpers. readBytes drains and closes a stream, and isEmpty treats null and zero
 * length alike.
 */
package com.caldebex.app;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class StreamUtils {

    /**
     * Reads the stream to its end and closes it. Returns null when reading fails.
     */
    public static byte[] readBytes(InputStream in) {
        // Try-with-resources closes the stream whether reading ends normally or fails.
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int n;
            while ((n = input.read(chunk)) != -1) {
                out.write(chunk, 0, n);
            }
            // An empty stream gives a zero-length array, not null.
            return out.toByteArray();
        } catch (IOException e) {
            // Null means the read failed, as opposed to the stream being empty.
            return null;
        }
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
