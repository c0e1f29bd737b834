/*
 * Media helpers: queue one path for the media scanner, and accept a path only when it is non-empty
 * and absolute.
 */
package com.caldebex.app;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.text.TextUtils;

import java.io.File;

public class MediaUtils {

    /**
     * 通知媒体库扫描该文件，使其出现在系统相册中
     */
    public static void scanFile(Context context, String path) {
        // With null MIME types and a null callback, the scanner infers the type itself and reports
        // nothing back.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    /**
     * @return 路径不为空且是绝对路径
     */
    public static boolean isValidPath(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isAbsolute();
    }
}
