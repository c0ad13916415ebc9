package com.zx.uaid;

/**
 * Where log lines end up.
 */
public interface LogSink {
    /**
     * tr may be null for a line without a throwable.
     */
    void write(int level, String tag, String msg, Throwable tr);
}
