package com.caldebex.app;

/**
 * The data an EventCallback receives with an event.
 */
public interface EventPayload {
}
