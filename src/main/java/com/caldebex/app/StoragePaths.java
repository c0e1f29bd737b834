package com.caldebex.app;

import android.graphics.Bitmap;

/**
 * Folders under AppPaths.getRootPath(). They are created on demand by the file helpers.
 */
public class StoragePaths {

    /**
     * The user's saved maps (MINDMAP_DIR and mindMapDir are one folder).
     */
    public static final String MINDMAP_DIR = AppPaths.getRootPath() + "mindmap";
    public static final String mindMapDir = MINDMAP_DIR;

    /**
     * Installed templates, listed on the home tab beside the saved maps.
     */
    public static final String STORE_DIR = AppPaths.getRootPath() + "template";

    /**
     * Removed together with MINDMAP_DIR by "delete all maps": the installed templates.
     */
    public static final String MINDMAP_FILE = STORE_DIR;

    /**
     * Template archives copied out of assets/module and extracted there, then removed.
     */
    public static final String MODULE_DIR = AppPaths.getRootPath() + "module";

    /**
     * Cover thumbnails of the maps.
     */
    public static final String COVER_DIR = AppPaths.getRootPath() + "cover";

    /**
     * Exported pictures, listed by the gallery tab (IMAGE_DIR and IMAGE_PATH are one folder).
     */
    public static final String IMAGE_DIR = AppPaths.getRootPath() + "image";
    public static final String IMAGE_PATH = IMAGE_DIR;

    /**
     * Exported .mindmap files, each with its picture beside it.
     */
    public static final String EXPORT_MINDMAP_DIR = AppPaths.getRootPath() + "export";
    public static final String EXPORT_IMAGE_DIR = EXPORT_MINDMAP_DIR;

    public static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
}
