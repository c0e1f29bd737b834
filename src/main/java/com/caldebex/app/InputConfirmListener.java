/*
 * A ConfirmListener subtype that adds no methods of its own.
 */
package com.caldebex.app;

public interface InputConfirmListener extends ConfirmListener {
}
