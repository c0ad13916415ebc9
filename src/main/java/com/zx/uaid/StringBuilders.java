/*
 * Creates a new StringBuilder that starts with the given text.
 */
package com.zx.uaid;

/**
 * Starts a message.
 */
public final class StringBuilders {
    private StringBuilders() {
    }

    public static StringBuilder of(String start) {
        return new StringBuilder(start);
    }
}
