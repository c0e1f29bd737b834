package com.caldebex.app;

import android.text.TextUtils;

import java.io.File;

/**
 * Checks on map names and paths.
 */
public class MindMapFileChecker {

    /**
     * Whether the name occurs anywhere in the JSON text.
     */
    public static boolean containsName(String json, String name) {
        return json != null && name != null && json.contains(name);
    }

    /**
     * True for a null, empty or relative path.
     */
    public static boolean isInvalidPath(String path) {
        return TextUtils.isEmpty(path) || !new File(path).isAbsolute();
    }

    /**
     * Whether the path lies inside the folder dir.
     */
    public static boolean isUnderDir(String path, String dir) {
        return new File(path).getAbsolutePath().startsWith(new File(dir).getAbsolutePath() + File.separator);
    }

    /**
     * Whether a file handed to the app is an importable .mindmap file.
     */
    public static boolean isValid(String path) {
        return path != null && path.toLowerCase().endsWith(".mindmap") && FileUtils.isValidFile(new File(path));
    }

    /**
     * The preferred value unless it is empty, else the fallback.
     */
    public static String pickValue(String preferred, String fallback) {
        return TextUtils.isEmpty(preferred) ? fallback : preferred;
    }
}
