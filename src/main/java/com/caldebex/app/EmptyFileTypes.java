package com.caldebex.app;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.Set;

/**
 * Default implementation of returning an empty set of File Types.
 */
public final class EmptyFileTypes implements FileTypeSource {

    /**
     * Collections.emptySet is immutable and shared, so callers must not add entries to the result.
     */
    @NonNull
    @Override
    public Set<FileTypeEntry> get() {
        return Collections.emptySet();
    }
}
