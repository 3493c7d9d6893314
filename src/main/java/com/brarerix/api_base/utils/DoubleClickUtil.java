package com.brarerix.api_base.utils;

/**
 * Tells a second tap within 500 ms of the last accepted one, so it can be ignored.
 */
public class DoubleClickUtil {
    private static final long INTERVAL = 500;
    private static long lastClickTime;

    public static boolean isDoubleClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
