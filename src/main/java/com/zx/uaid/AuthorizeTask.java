/*
 * Runs on the background executor after the user grants authorization. It stores auth state 1,
 * asks the authorizer to authorize with SdkConfig.config, and then notifies the wrapped callback.
 */
package com.zx.uaid;

import com.zx.sdk.api.PermissionCallback;

public class AuthorizeTask implements Runnable {
    public final PermissionCallback callback;

    @Override
    public void run() {
        try {
            StateManager.StateHolder.INSTANCE.prefStore.setAuthState(1);
            DebugConfig.info("用户已授权获取卓信ID");
            // A failing authorize call is only logged, so the callback below still fires.
            try {
                AuthManager.getAuthorizer().authorize(SdkConfig.config);
            } catch (Exception e) {
                DebugConfig.error(e.getMessage());
            }
            this.callback.onAuthorized();
        } catch (Exception e) {
            DebugConfig.error(StringBuilders.of("卓信ID授权失败 error: ").append(e.getMessage()).toString());
        }
    }

    public AuthorizeTask(AuthManager authManager, PermissionCallback permissionCallback) {
        this.callback = permissionCallback;
    }
}
