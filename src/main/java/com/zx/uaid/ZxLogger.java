package com.zx.uaid;

/**
 * Static logging front end; every call goes through the lazily created singleton and swallows its
 * own failures.
 */
public class ZxLogger {
    public final LogWriter fileLogger;

    public static void info(String str) {
        try {
            ZxLogger.LoggerHolder.INSTANCE.fileLogger.target.write(2, (String) null, str, (Throwable) null);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public static void debug(String str) {
        try {
            ZxLogger.LoggerHolder.INSTANCE.fileLogger.target.write(5, (String) null, str, (Throwable) null);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public static void logError(String str, Throwable th) {
        try {
            ZxLogger.LoggerHolder.INSTANCE.fileLogger.target.write(6, (String) null, str, th);
        } catch (Throwable th2) {
            th2.printStackTrace();
        }
    }

    public static void logThrowable(Throwable th) {
        try {
            ZxLogger.LoggerHolder.INSTANCE.fileLogger.target.write(5, (String) null, (String) null, th);
        } catch (Throwable th2) {
            th2.printStackTrace();
        }
    }

    public static class LoggerHolder {
        public static final ZxLogger INSTANCE = new ZxLogger();
    }

    /**
     * File logging starts disabled; output depends on whatever the LogWriter target does with
     * level 1 and its own config.
     */
    public ZxLogger() {
        LogWriter target = new LogWriter(SdkConfig.config);
        this.fileLogger = target;
        target.setTag("zx_tag");
        this.fileLogger.setFileName("zx.fileLog");
        this.fileLogger.setEnabled(false);
        this.fileLogger.setNamespace("zx");
        this.fileLogger.setLevel(1);
    }
}
