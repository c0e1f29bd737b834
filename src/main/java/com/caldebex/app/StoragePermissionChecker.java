package com.caldebex.app;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.ContextCompat;

public class StoragePermissionChecker {

    /**
     * All-files access: the "manage all files" grant from Android 11 on, the storage permission
     * before that.
     */
    public static boolean isAllFilesAccessGranted(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager(Environment.getExternalStorageDirectory());
        }
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * MANAGE_EXTERNAL_STORAGE is not reported by checkSelfPermission, so it is answered by
     * isAllFilesAccessGranted.
     */
    public static boolean isPermissionGranted(String permission) {
        Context context = AppContextProvider.getContext();
        if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            return isAllFilesAccessGranted(context);
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
