package com.zx.uaid;

/**
 * A log destination whose priorities may carry flag bits in 0xf0.
 */
public interface LogTarget {
    void write(int priority, String tag, String msg, Throwable tr);

    /**
     * Says whether a line of this priority and tag should be written.
     */
    boolean isLoggable(int priority, String tag);
}
