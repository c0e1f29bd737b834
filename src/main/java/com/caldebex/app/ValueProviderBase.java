package com.caldebex.app;

/**
 * Base of the value providers.
 */
public abstract class ValueProviderBase {
}
