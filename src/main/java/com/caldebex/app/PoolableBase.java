package com.caldebex.app;

/**
 * A pooled byte buffer with a read/write position; resetBuffer prepares it for reuse.
 */
public abstract class PoolableBase {

    protected int position;

    protected byte[] buffer = new byte[0];

    public abstract void resetBuffer();
}
