/*
 * Wraps a PermissionCallback so that user decisions are processed on the background executor. A
 * grant is handed to AuthorizeTask, which stores the state and then calls the wrapped
 * onAuthorized. A rejection queues AuthRejectTask and notifies the wrapped callback at once.
 */
package com.zx.uaid;

import com.zx.sdk.api.PermissionCallback;

public class PermissionCallbackProxy implements PermissionCallback {
    public PermissionCallback callback;

    public PermissionCallbackProxy(PermissionCallback permissionCallback) {
        this.callback = permissionCallback;
    }

    @Override
    public void onAuthorized() {
        try {
            if (null != this.callback) {
                // the wrapped callback is notified from the background task
                TaskDispatcher.Holder.INSTANCE.executor.execute(new AuthorizeTask(AuthManager.getInstance(), this.callback));
            }
        } catch (Throwable th) {
            ZxLogger.logThrowable(th);
        }
    }

    @Override
    public void onUnauthorized() {
        try {
            if (null != this.callback) {
                TaskDispatcher.Holder.INSTANCE.executor.execute(new AuthRejectTask(AuthManager.getInstance()));
                // This is called right after queuing, so it may run before the reject task clears
                // the stored state.
                this.callback.onUnauthorized();
            }
        } catch (Throwable th) {
            ZxLogger.logThrowable(th);
        }
    }
}
