package com.zx.sdk.api;

/**
 * Receives the ZXID, or the failure code and message.
 */
public interface ZXIDListener {
    void onSuccess(String zxid);

    /**
     * Code 1 with "not authorized" comes when no consent is stored.
     */
    void onFailed(int code, String message);
}
