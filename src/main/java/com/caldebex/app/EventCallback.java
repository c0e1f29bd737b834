/*
 * Declares one callback that receives an event payload when invoked.
 */
package com.caldebex.app;

public interface EventCallback {

    void onEvent(EventPayload event);
}
