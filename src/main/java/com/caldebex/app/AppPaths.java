package com.caldebex.app;

import android.os.Environment;

import java.io.File;

/**
 * Root of the app's storage: a folder on external storage. It ends with a separator, so
 * MindMapEntity can store paths relative to it.
 */
public class AppPaths {

    private static final String ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "MindMap" + File.separator;

    public static String getRootPath() {
        return ROOT_PATH;
    }
}
