package com.sybelia.simplegamelibrary.utils;

import android.os.SystemClock;

public class DoubleClickUtils {

    private static long sLastClickTime;

    /**
     * True when the previous call was less than ms ago; that call's time is then kept.
     */
    public static boolean isDoubleClick(long ms) {
        long time = SystemClock.elapsedRealtime();
        long interval = time - sLastClickTime;
        if (0 < interval && interval < ms) {
            return true;
        }
        sLastClickTime = time;
        return false;
    }
}
