/*
 * Pooled buffer that, on reset, rewinds to position zero and drops its contents.
 */
package com.caldebex.app;

public final class ResettableByteBuffer extends PoolableBase {

    @Override
    public void resetBuffer() {
        position = 0;
        buffer = new byte[0];
    }
}
