/*
 * Turns a numeric result code and a message into the module's JSON answer and passes it to the
 * wrapped callback.
 */
package com.zx.uaid;

import com.zx.module.base.Callback;

import org.json.JSONException;

/**
 * Hands a result to the module's callback as the module's JSON answer.
 */
public class ResultCallbackWrapper implements UaidModule.UaidCallback {
    private final UaidModule module;
    private final Callback callback;

    public ResultCallbackWrapper(UaidModule module, Callback callback) {
        this.module = module;
        this.callback = callback;
    }

    public void report(int code, String message) {
        try {
            // If building the JSON fails, the error is only logged and the callback is never
            // called.
            callback.callback(module.buildResponse(message, code));
        } catch (JSONException e) {
            ZxLogger.logThrowable(e);
        }
    }
}
