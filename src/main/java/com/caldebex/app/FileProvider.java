package com.caldebex.app;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Key;

import java.io.File;

/**
 * Resolves a File from a Key, or loads files from it through a FileFilter2.
 */
public interface FileProvider {

    /**
     * Per-file test used by load; the file passed in is never null.
     */
    interface FileFilter2 {
        boolean accept(@NonNull File file);
    }

    /**
     * Factory for creating a file provider.
     */
    interface Factory {

        /**
         * Factory for creating a file provider.

         * @return may return null if unable to create.
         */
        @Nullable
        FileProvider create();
    }


    /**
     * Call method to resolve the file.
     *
     * @return The resolved file or null
     */
    @Nullable
    File resolve(Key meta);

    /**
     * Both resolve and load take the same Key, so one key locates the file either way.
     */
    void load(Key meta, FileFilter2 filter);
}
