package com.zx.uaid;

import com.zx.sdk.api.UAIDCallback;

/**
 * Gets the UAID through the module.
 */
public class UaidService {
    private final UaidModule module = new UaidModule();

    public void getUAID(UAIDCallback callback) {
        // Passes an empty JSON object; the adapter hands the module's result to callback.
        module.fa14a9b473d09b4a4("{}", new UaidCallbackAdapter(this, callback));
    }
}
