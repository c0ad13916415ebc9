package com.zx.uaid;

import android.text.TextUtils;

import com.zx.sdk.api.ZXIDListener;

import org.json.JSONObject;

/**
 * Gets the ZXID once the user consented: the kept one while it is unexpired, else a new one from
 * the ID server.
 */
public class ZxidManager {
    private static final ZxidManager INSTANCE = new ZxidManager();

    private final UaidModule module = new UaidModule();

    public static ZxidManager getInstance() {
        return INSTANCE;
    }

    /**
     * Failures of the request or of the JSON are thrown to the caller, and the listener then hears
     * nothing.
     */
    public void getZxid(ZXIDListener listener) throws Exception {
        String authState = StateManager.StateHolder.INSTANCE.prefStore.get(StateManager.PrefStore.AUTH_STATE_KEY);
        // Only the stored state "1" lets the call go on; any other value, absent included, fails
        // with code 1.
        if (!"1".equals(authState)) {
            listener.onFailed(1, "not authorized");
            return;
        }
        // Loads the kept zid, then keeps it only while unexpired (the module's zid method).
        SdkConfig.getZid();
        // An empty or missing "data" means there is no kept zid to use.
        String zid = new JSONObject(module.ffd39c63f1732f201("{\"allowExpired\":false}")).optString("data");
        if (TextUtils.isEmpty(zid)) {
            JSONObject getZidData = new JSONObject();
            // Seconds since the epoch, sent as a string.
            getZidData.put("timestamp", "" + System.currentTimeMillis() / 1000L);
            zid = UaidFetcher.post(SdkConfig.idServerUrl + "/sdk/zid/get", "getZIDData", getZidData, "zid get api").getString("zid");
            SdkConfig.zid = zid;
            // Stored with commit, so the next call and the next process start find it.
            StateManager.StateHolder.INSTANCE.prefStore.put(SdkConfig.ZID_KEY, zid, true);
        }
        listener.onSuccess(zid);
    }

}
