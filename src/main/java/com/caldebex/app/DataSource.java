package com.caldebex.app;

/**
 * Marker for a source of data; FileSource marks the file-backed ones.
 */
public interface DataSource {
}
