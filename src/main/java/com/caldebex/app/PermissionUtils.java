package com.caldebex.app;

import java.util.List;

/**
 * Holds the callback of the permission requests (android.app.ui.PermissionTransferUI).
 */
public class PermissionUtils {

    public interface OnGrantedCallback {
        void onGranted(List<String> permissions);
    }
}
