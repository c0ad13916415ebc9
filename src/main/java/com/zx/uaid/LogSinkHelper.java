package com.zx.uaid;

/**
 * Guards a sink, so that logging never throws into the code that logs.
 */
public final class LogSinkHelper {
    private LogSinkHelper() {
    }

    public static LogSink wrap(LogSink sink) {
        // The returned sink never throws into the caller.
        return (level, tag, msg, tr) -> {
            try {
                // A null sink is allowed and drops every line.
                if (sink != null) {
                    sink.write(level, tag, msg, tr);
                }
            } catch (Throwable ignored) {
                // A failing sink loses the line, not the caller.
            }
        };
    }
}
