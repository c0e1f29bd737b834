// Stand-in for AndroidFilePicker (me.rosuh.filepicker, not served): the picker's entry point.
package me.rosuh.filepicker.config;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts a picker configuration and holds the paths chosen in the last pick.
 */
public final class FilePickerManager {
    public static final FilePickerManager INSTANCE = new FilePickerManager();

    /**
     * The configuration of the picker being opened; read by the picker activity.
     */
    public FilePickerConfig config;

    private final List<String> data = new ArrayList<>();

    private FilePickerManager() {
    }

    public FilePickerConfig from(Activity activity) {
        config = new FilePickerConfig(activity);
        return config;
    }

    /**
     * The paths chosen in the last pick (the picker activity fills this list).
     */
    public List<String> obtainData() {
        return data;
    }
}
