/*
 * Two opaque ARGB int constants, alpha FF.
 */
package com.caldebex.app;

/**
 * 节点边框的默认颜色
 */
public class BoxDefaults {

    public static final int DEFAULT_COLOR = 0xFF3F7CFF;

    public static final int DEFAULT_STROKE_COLOR = 0xFFFFFFFF;
}
