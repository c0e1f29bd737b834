// Stand-in for the vendor SDK's analytics (com.nil.sdk.utils.XMBEventUtils): events are dropped.
package com.nil.sdk.utils;

public class XMBEventUtils {

    public enum EventType {
        share_apk
    }

    public static void onEvent(String event, String value) {
    }

    public static void logEvent(EventType type, String value) {
    }
}
