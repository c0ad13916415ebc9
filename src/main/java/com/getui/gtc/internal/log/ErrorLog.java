/*
 * Writes a caught throwable, with its stack trace, to Android's error log under the tag "gtc".
 */
package com.getui.gtc.internal.log;

import android.util.Log;

/**
 * Logs the SDK's caught errors.
 */
public final class ErrorLog {
    private ErrorLog() {
    }

    public static void log(Throwable throwable) {
        Log.e("gtc", String.valueOf(throwable.getMessage()), throwable);
    }
}
