package com.chat.cutepet.utils;

import android.os.SystemClock;

/**
 * Tells a repeated tap from a first one.
 */
public class DoubleClickUtils {
    private static final long INTERVAL = 500;
    private static long lastClickTime;

    /**
     * True when the previous accepted tap was less than 500 ms ago; such a tap is not recorded.
     */
    public static boolean isDouble() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
