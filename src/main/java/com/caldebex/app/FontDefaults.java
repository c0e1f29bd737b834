/*
 * One opaque ARGB int constant, alpha FF.
 */
package com.caldebex.app;

/**
 * 节点文字的默认颜色
 */
public class FontDefaults {

    public static final int DEFAULT_COLOR = 0xFFFFFFFF;
}
