// Stand-in for the vendor SDK's permission explainer (android.app.ui.PermissionTransferUI): a dialog
// with the feature's texts and logo; on OK this invisible activity asks Android (the all-files access
// settings screen, or the runtime permission request) and calls back once the permissions are granted.
package android.app.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.caldebex.app.PermissionUtils;

import java.util.Arrays;

public class PermissionTransferUI extends Activity {

    private static final String MANAGE = Manifest.permission.MANAGE_EXTERNAL_STORAGE;

    private static String[] pending;
    private static PermissionUtils.OnGrantedCallback pendingCallback;

    public static class PtVO {
        String title;
        int imgLogoID;
        int imageTintColor;
        String content;
        String askMsgTemplate;
        String cancel;
        String ok;

        public PtVO setTitle(String title) {
            this.title = title;
            return this;
        }

        public PtVO setImgLogoID(int imgLogoID) {
            this.imgLogoID = imgLogoID;
            return this;
        }

        public PtVO setiImageTintColor(int colorRes) {
            this.imageTintColor = colorRes;
            return this;
        }

        public PtVO setContent(String content) {
            this.content = content;
            return this;
        }

        public PtVO setAskMsgTemplate(String askMsgTemplate) {
            this.askMsgTemplate = askMsgTemplate;
            return this;
        }

        public PtVO setCancel(String cancel) {
            this.cancel = cancel;
            return this;
        }

        public PtVO setOk(String ok) {
            this.ok = ok;
            return this;
        }
    }

    public static void request(Activity activity, PtVO vo, String[] permissions, PermissionUtils.OnGrantedCallback callback) {
        if (isGranted(activity, permissions)) {
            callback.onGranted(Arrays.asList(permissions));
            return;
        }
        Drawable logo = ContextCompat.getDrawable(activity, vo.imgLogoID).mutate();
        logo.setTint(ContextCompat.getColor(activity, vo.imageTintColor));
        new AlertDialog.Builder(activity)
                .setIcon(logo)
                .setTitle(vo.title)
                .setMessage(vo.content.trim() + "\n\n" + vo.askMsgTemplate)
                .setNegativeButton(vo.cancel, null)
                .setPositiveButton(vo.ok, (dialog, which) -> {
                    pending = permissions;
                    pendingCallback = callback;
                    activity.startActivity(new Intent(activity, PermissionTransferUI.class));
                })
                .show();
    }

    public static void requestPermissions(Activity activity, PtVO vo, String[] permissions, PermissionUtils.OnGrantedCallback callback) {
        request(activity, vo, permissions, callback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (pending == null) {
            finish();
            return;
        }
        if (savedInstanceState != null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Arrays.asList(pending).contains(MANAGE)) {
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    Uri.parse("package:" + getPackageName())), 1);
        } else {
            String[] names = new String[pending.length];
            for (int i = 0; i < names.length; i++) {
                names[i] = runtimeName(pending[i]);
            }
            ActivityCompat.requestPermissions(this, names, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        done();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        done();
    }

    private void done() {
        String[] permissions = pending;
        PermissionUtils.OnGrantedCallback callback = pendingCallback;
        pending = null;
        pendingCallback = null;
        finish();
        if (permissions != null && isGranted(this, permissions)) {
            callback.onGranted(Arrays.asList(permissions));
        }
    }

    private static boolean isGranted(Context context, String[] permissions) {
        for (String permission : permissions) {
            boolean granted = MANAGE.equals(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                    ? Environment.isExternalStorageManager(Environment.getExternalStorageDirectory())
                    : ContextCompat.checkSelfPermission(context, runtimeName(permission)) == PackageManager.PERMISSION_GRANTED;
            if (!granted) {
                return false;
            }
        }
        return true;
    }

    // Before Android 11 all-files access is the storage write permission.
    private static String runtimeName(String permission) {
        return MANAGE.equals(permission) ? Manifest.permission.WRITE_EXTERNAL_STORAGE : permission;
    }
}
