package com.zx.sdk.api;

/**
 * Receives the UAID, or the failure code and message.
 */
public interface UAIDCallback {
    void onSuccess(String uaid);

    /**
     * code and message say why no UAID was obtained.
     */
    void onFailed(int code, String message);
}
