package com.zx.uaid;

import android.content.Context;
import android.text.TextUtils;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The module's settings, shared by all its classes.
 */
public final class SdkConfig {
    /** Store key of the lid, the random id of this installation. */
    public static final int LID_KEY = 1;
    /** Store key of the last zid. */
    public static final int ZID_KEY = 2;

    /**
     * Must be set before the store is used, since PrefStore reads its preferences from it.
     */
    public static Context context;
    public static String config;
    public static int authFlag;
    public static String zid;
    public static String appVersion;
    public static String channelId;
    public static String sdkType;
    public static String sdkVersion;
    /**
     * Copy-on-write sets, so readers may iterate while other threads add.
     */
    public static final Set<String> whiteList = new CopyOnWriteArraySet<>();
    public static final Set<String> externalWhiteList = new CopyOnWriteArraySet<>();
    public static String reportFrequencyConfig;
    public static long lastReportTime;
    /** Base address of the portal that hands out the auth address. */
    public static String portalUrl = "https://nisportal.10010.com:9001";
    /** Base address of the ID server. */
    public static String idServerUrl = "https://api.example";

    private SdkConfig() {
    }

    /**
     * The zid, loaded from the store when none is held.
     */
    public static String getZid() {
        // An empty zid counts as none too, so the store is read again.
        if (TextUtils.isEmpty(zid)) {
            zid = StateManager.StateHolder.INSTANCE.prefStore.get(ZID_KEY);
        }
        return zid;
    }

    /**
     * The lid kept under the key, made on first use.
     */
    public static synchronized String getLid(int key) {
        // synchronized, so two threads asking at once cannot make and store two different lids.
        StateManager.PrefStore store = StateManager.StateHolder.INSTANCE.prefStore;
        String lid = store.get(key);
        if (TextUtils.isEmpty(lid)) {
            // 32 hex characters: a random UUID without its dashes.
            lid = UUID.randomUUID().toString().replace("-", "");
            // Written with commit, so the lid is on disk before this method returns it.
            store.put(key, lid, true);
        }
        return lid;
    }
}
