/*
 * Clears the authorization state by zeroing SdkConfig.authFlag and the stored auth state, and logs
 * any failure instead of letting it escape the executor thread.
 */
package com.zx.uaid;

public class AuthRejectTask implements Runnable {
    @Override
    public void run() {
        try {
            SdkConfig.authFlag = 0;
            StateManager.StateHolder.INSTANCE.prefStore.setAuthState(0);
        } catch (Exception e) {
            DebugConfig.error(StringBuilders.of("卓信ID拒绝授权 error: ").append(e.getMessage()).toString());
        }
    }

    public AuthRejectTask(AuthManager authManager) {
    }
}
