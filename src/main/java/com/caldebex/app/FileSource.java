/*
 * Marker subtype of DataSource that adds no members of its own.
 */
package com.caldebex.app;

public interface FileSource extends DataSource {
}
