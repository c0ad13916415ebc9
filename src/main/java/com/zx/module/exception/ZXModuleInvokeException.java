package com.zx.module.exception;

/**
 * A module method could not be invoked.
 */
public class ZXModuleInvokeException extends Exception {
    /**
     * Keeps the cause of the failed invocation with the message.
     */
    public ZXModuleInvokeException(String message, Throwable cause) {
        super(message, cause);
    }
}
