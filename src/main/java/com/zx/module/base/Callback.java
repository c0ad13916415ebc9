package com.zx.module.base;

/**
 * Receives a module method's JSON answer.
 */
public interface Callback {
    /**
     * json is the answer built by the module's buildResponse.
     */
    void callback(String json);
}
