/*
 * Runs one ZXID lookup through the shared ZxidManager on whatever thread executes it, and reports
 * any thrown error to the listener.
 */
package com.zx.uaid;

import com.zx.sdk.api.ZXIDListener;

public class GetZxidTask implements Runnable {

    public final ZXIDListener listener;

    public GetZxidTask(ZxidManager manager, ZXIDListener zxidListener) {
        this.listener = zxidListener;
    }

    @Override
    public void run() {
        try {
            ZxidManager.getInstance().getZxid(listener);
        } catch (Throwable e) {
            if (listener != null){
                // Any throwable is reported with code 10000 and its message.
                listener.onFailed(10000, e.getMessage());
            }
            ErrorLog.log(e, StringBuilders.of("ZXManager.getZXID(zxidListener) failed: "));
        }
    }
}
