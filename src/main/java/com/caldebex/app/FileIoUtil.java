/*
 * Reads and writes whole text files in one go. readString collects every byte, then decodes them
 * with the named charset. writeString creates the parent folders, then overwrites the file with
 * UTF-8 bytes. The other methods are shortcuts that take a File or a path and use UTF-8. Errors
 * are printed and returned as null or false instead of being thrown.
 */
package com.caldebex.app;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads and overwrites whole text files (UTF-8).
 */
public class FileIoUtil {

    /**
     * Returns null when the file cannot be read.
     */
    public static String readString(File file, String charsetName) {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buff = new byte[8192];
            int read;
            while ((read = in.read(buff)) != -1) {
                out.write(buff, 0, read);
            }
            // Decoding after all reads keeps a multibyte character split across two buffers
            // intact. An unknown charset name throws UnsupportedEncodingException, an IOException,
            // so it also gives null.
            return out.toString(charsetName);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Creates the parent folders and replaces the file's content; true on success.
     */
    public static boolean writeString(File file, String content) {
        // Without the parent folder, FileOutputStream would fail, so the method stops early with
        // false.
        if (!FileUtils.makeDirs(file)) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // FileOutputStream truncates first, so none of a longer old content remains.
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static String readFile(File file) {
        return readString(file, "UTF-8");
    }

    public static String readText(String path) {
        return readString(new File(path), "UTF-8");
    }

    public static boolean writeFile(File file, String content) {
        return writeString(file, content);
    }

    public static boolean writeToFile(String path, String content) {
        return writeString(new File(path), content);
    }
}
