package com.caldebex.app;

/**
 * One file type provided by a FileTypeSource.
 */
public interface FileTypeEntry {
}
