/*
 * Declares a get/set pair for one value typed by each caller.
 */
package com.caldebex.app;

public abstract class ValueProvider extends ValueProviderBase {

    public abstract <T> T getValue();

    public abstract <T> void setValue(T value);
}
