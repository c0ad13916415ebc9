/*
 * Singleton front end over a LogWriter with tag "zx_tag", file name "zx.fileLog" and namespace
 * "zx", created through LoggerHolder on first use. Each static helper writes through
 * fileLogger.target at a fixed Android priority. It catches its own failures and prints them, so a
 * logging call never throws to its caller.
 */
package com.zx.uaid;

import android.util.Log;

public class ZxLogger {
    public final LogWriter fileLogger;

    public static void info(String message) {
        try {
            LoggerHolder.INSTANCE.fileLogger.target.write(Log.VERBOSE, null, message, null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void debug(String message) {
        try {
            LoggerHolder.INSTANCE.fileLogger.target.write(Log.WARN, null, message, null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void logError(String message, Throwable throwable) {
        try {
            LoggerHolder.INSTANCE.fileLogger.target.write(Log.ERROR, null, message, throwable);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void logThrowable(Throwable throwable) {
        try {
            LoggerHolder.INSTANCE.fileLogger.target.write(Log.WARN, null, null, throwable);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static class LoggerHolder {
        public static final ZxLogger INSTANCE = new ZxLogger();
    }

    public ZxLogger() {
        // SdkConfig.config is read when LoggerHolder first initializes, so the value it has at the
        // first logging call is the one the writer keeps.
        this.fileLogger = new LogWriter(SdkConfig.config);
        this.fileLogger.setTag("zx_tag");
        this.fileLogger.setFileName("zx.fileLog");
        this.fileLogger.setEnabled(false);
        this.fileLogger.setNamespace("zx");
        this.fileLogger.setLevel(1);
    }
}
