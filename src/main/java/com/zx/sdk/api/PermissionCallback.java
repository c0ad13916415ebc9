package com.zx.sdk.api;

/**
 * Told whether the user consented to the device ID.
 */
public interface PermissionCallback {
    /**
     * Called when the user has given consent.
     */
    void onAuthorized();

    void onUnauthorized();
}
