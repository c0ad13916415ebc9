package com.zx.uaid;

import android.util.Log;

/**
 * The debug switch (set by the module's setDebug) and the messages it lets through.
 */
public final class DebugConfig {
    private static final String TAG = "zx_debug";

    /**
     * volatile, so a change of the switch is seen by every thread.
     */
    public static volatile boolean debug;

    private DebugConfig() {
    }

    public static void info(String message) {
        if (debug) {
            // A null message is logged as "null".
            Log.i(TAG, String.valueOf(message));
        }
    }

    public static void error(String message) {
        // Errors are logged whatever the switch says.
        Log.e(TAG, String.valueOf(message));
    }
}
