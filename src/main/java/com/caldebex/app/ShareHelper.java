/*
 * Wraps one ACTION_SEND intent and a chooser title, built by ShareBuilder. share shows the system
 * chooser over the activity. startChooser is the same call, and build, create and createIntent all
 * return the same kind of helper.
 */
package com.caldebex.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;

/**
 * Shares through the system chooser (ACTION_SEND).
 */
public class ShareHelper {

    private final Activity mActivity;
    /**
     * The builder's own Intent instance, so builder setters called after build still change what
     * this helper sends.
     */
    private final Intent mIntent;
    private final String mChooserTitle;

    private ShareHelper(Activity activity, Intent intent, String chooserTitle) {
        mActivity = activity;
        mIntent = intent;
        mChooserTitle = chooserTitle;
    }

    public void share() {
        // The app shares file:// URIs; without this, Android 7+ refuses to send them.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        mActivity.startActivity(Intent.createChooser(mIntent, mChooserTitle));
    }

    /**
     * An alias of share.
     */
    public void startChooser() {
        share();
    }

    public static class ShareBuilder {
        private final Activity mActivity;
        /**
         * One intent per builder. setStream and setText both add extras to it, and a second call
         * with the same setter replaces the earlier value.
         */
        private final Intent mIntent = new Intent(Intent.ACTION_SEND);
        private String mChooserTitle;

        public ShareBuilder(Activity activity) {
            mActivity = activity;
        }

        public ShareBuilder setType(String mimeType) {
            mIntent.setType(mimeType);
            return this;
        }

        public ShareBuilder setStream(Uri uri) {
            mIntent.putExtra(Intent.EXTRA_STREAM, uri);
            return this;
        }

        public ShareBuilder setText(String text) {
            mIntent.putExtra(Intent.EXTRA_TEXT, text);
            return this;
        }

        public ShareBuilder setChooserTitle(String title) {
            mChooserTitle = title;
            return this;
        }

        public ShareHelper build() {
            return new ShareHelper(mActivity, mIntent, mChooserTitle);
        }

        /**
         * Alias of build.
         */
        public ShareHelper create() {
            return build();
        }

        /**
         * Alias of build; it returns a helper, not an Intent.
         */
        public ShareHelper createIntent() {
            return build();
        }
    }
}
