package com.caldebex.app;

import androidx.annotation.NonNull;

import java.util.Set;

/**
 * Provides a set of file types.
 */
public interface FileTypeSource {

    @NonNull
    Set<FileTypeEntry> get();
}
