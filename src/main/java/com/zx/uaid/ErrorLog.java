package com.zx.uaid;

/**
 * Logs a caught error after the message that says where it happened.
 */
public final class ErrorLog {
    private ErrorLog() {
    }

    public static void log(Throwable throwable, StringBuilder message) {
        // The message is turned into text only here, when it is logged.
        ZxLogger.logError(message.toString(), throwable);
    }
}
