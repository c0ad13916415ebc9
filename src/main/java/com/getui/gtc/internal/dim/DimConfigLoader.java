/*
 * Turns string entries from a configuration map into DimManager settings, and reapplies them
 * whenever the configuration changes. The private constructor registers a change listener with
 * DbHelper and applies the map that registration returns. Later updates reach applyConfig through
 * that listener. applyConfig reads six config keys, each in its own try block, so a bad value
 * under one key does not stop the others. Short codes inside the values are turned into lists of
 * dim keys by Base64-encoding them and matching the result against a fixed table in
 * resolveDimKeys.
 */
package com.getui.gtc.internal.dim;

import android.util.Base64;

import com.getui.gtc.data.ConfigChangeListener;
import com.getui.gtc.data.DbHelper;
import com.getui.gtc.dim.DimManager;
import com.getui.gtc.internal.log.ErrorLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class DimConfigLoader {

    /**
     * Runs only once, when InstanceHolder creates INSTANCE. Loading is therefore deferred until
     * the first call to InstanceHolder.getInstance().
     */
    private DimConfigLoader() {

        // The map returned by register is applied straight away. Without this, settings would stay
        // unset until the first change callback. applyConfig returns at once if that map is null
        // or empty.
        applyConfig(DbHelper.register(new ConfigChangeListener() {
            @Override
            public void onError(String message) {

            }

            @Override
            public void onConfigChanged(Map<String, String> old, Map<String, String> update) {
                // Only the new map is applied; the old one is ignored. Keys missing from the
                // update keep whatever values DimManager already holds, because applyConfig only
                // calls set for keys that are present.
                applyConfig(update);
            }
        }));
    }

    /**
     * Maps a single code to the dim keys it covers, and always returns a new list. Some codes
     * expand to several keys, and the same key can be reached from more than one code. A code that
     * matches no case gives an empty list, so callers then set nothing for that entry. A null code
     * throws NullPointerException from getBytes; applyConfig's try blocks catch it.
     */
    private static List<String> resolveDimKeys(String dimKeyCode) {
        List<String> dimKeys = new ArrayList<>();
        // The code's bytes come from the platform default charset. They are Base64-encoded with
        // NO_WRAP, so no trailing line break is added and the result can match the case labels
        // exactly.
        switch (Base64.encodeToString(dimKeyCode.getBytes(), Base64.NO_WRAP)) {
            case "aW1laQ==":
                dimKeys.add("dim-2-1-1-1");
                dimKeys.add("dim-2-1-1-3");
                dimKeys.add("dim-2-1-1-4");
                break;
            case "aW1laTE=":
                dimKeys.add("dim-2-1-1-3");
                break;
            case "aW1laTI=":
                dimKeys.add("dim-2-1-1-4");
                break;
            case "aW1zaQ==":
                dimKeys.add("dim-2-1-2-1");
                dimKeys.add("dim-2-1-2-3");
                dimKeys.add("dim-2-1-2-4");
                break;
            case "aW1zaTE=":
                dimKeys.add("dim-2-1-2-3");
                break;
            case "aW1zaTI=":
                dimKeys.add("dim-2-1-2-4");
                break;
            case "YW5kcm9pZF9pZA==":
                dimKeys.add("dim-2-1-7-1");
                break;
            case "bWFjX3dsYW4w":
                dimKeys.add("dim-2-1-3-1");
                break;
            case "bWFjX2FsbA==":
                dimKeys.add("dim-2-1-3-2");
                break;
            case "bmV0d29yaw==":
                dimKeys.add("dim-2-1-15-1");
                break;
            case "b2FpZA==":
                dimKeys.add("dim-2-1-5-1");
                break;
            case "aW1laV9tYWlu":
                dimKeys.add("dim-2-1-1-1");
                break;
            case "aW1zaV9tYWlu":
                dimKeys.add("dim-2-1-2-1");
                break;
            case "aWNjaWQ=":
                dimKeys.add("dim-2-1-6-1");
                dimKeys.add("dim-2-1-6-3");
                dimKeys.add("dim-2-1-6-4");
                break;
            case "aWNjaWQx":
                dimKeys.add("dim-2-1-6-3");
                break;
            case "aWNjaWQy":
                dimKeys.add("dim-2-1-6-4");
                break;
            case "aWNjaWRfbWFpbg==":
                dimKeys.add("dim-2-1-6-1");
                break;
            case "aXA=":
                dimKeys.add("dim-2-1-16-1");
                dimKeys.add("dim-2-1-16-2");
                break;
            case "aXB2NA==":
                dimKeys.add("dim-2-1-16-1");
                break;
            case "aXB2Ng==":
                dimKeys.add("dim-2-1-16-2");
                break;
            case "Y2VsbA==":
                dimKeys.add("dim-2-1-19-1");
                dimKeys.add("dim-2-1-19-2");
                break;
            case "Y2VsbF9pbmZv":
                dimKeys.add("dim-2-1-19-1");
                break;
            case "c2VyaWFsX251bWJlcg==":
                dimKeys.add("dim-2-1-4-1");
                break;
            case "bW9kZWw=":
                dimKeys.add("dim-2-1-10-1");
                break;
            case "cm9t":
                dimKeys.add("dim-2-1-11-1");
                break;
            case "bWFj":
                dimKeys.add("dim-2-1-3-1");
                dimKeys.add("dim-2-1-3-2");
                break;
            case "c3lz":
                dimKeys.add("dim-2-1-13-1");
                break;
            case "YnJhbmQ=":
                dimKeys.add("dim-2-1-9-1");
                break;
            case "Y2Fycmllcg==":
                dimKeys.add("dim-2-1-14-1");
                break;
            case "bWFudWZhY3R1cmVy":
                dimKeys.add("dim-2-1-12-1");
                break;
            case "Y2VsbF9pbmZvX25ldw==":
                dimKeys.add("dim-2-1-19-2");
                break;
            case "bG9jYXRpb25fZ3Bz":
                dimKeys.add("dim-2-1-17-1");
                break;
            case "bG9jYXRpb25fbmV0d29yaw==":
                dimKeys.add("dim-2-1-17-2");
                break;
            case "d2lmaV9pbmZv":
                dimKeys.add("dim-2-1-18-1");
                break;
            case "d2lmaV9zY2FuX2xpc3Q=":
                dimKeys.add("dim-2-1-18-2");
                break;
            case "d2lmaV9tYWM=":
                dimKeys.add("dim-2-1-18-3");
                break;
            case "YXBwX2xpc3RfYnlfbG9jYWxfZGlycw==":
                dimKeys.add("dim-2-1-21-3");
                break;
            case "YXBwX2xpc3RfYnlfcG1fbGlzdA==":
                dimKeys.add("dim-2-1-21-5");
                break;
            case "YXBwX2xpc3RfYnlfaW5zdGFsbGVkX3BhY2thZ2U=":
                dimKeys.add("dim-2-1-21-2");
                break;
            case "YXBwX2xpc3RfYnlfcXVlcnlfaW50ZW50":
                dimKeys.add("dim-2-1-21-1");
                break;
            case "YXBwX2xpc3RfYnlfY29tcGxleF9wb2xpY3k=":
                dimKeys.add("dim-2-1-21-4");
                break;
            case "YWR2ZXJ0aXNpbmdfaWQ=":
                dimKeys.add("dim-2-1-8-1");
                break;
        }
        // Callers get a list they can iterate even when nothing matched.
        return dimKeys;
    }

    /**
     * Package-private, and static, so the listener and the constructor can both call it. Each
     * config value is a comma-separated list. An entry of the form code:number targets the dim
     * keys resolved from the code, while a bare number targets the group's own key.
     */
    static void applyConfig(Map<String, String> map) {

        if (map == null || map.size() <= 0) return;

        // Any exception here, such as a non-numeric value or a null value under a present key,
        // skips the rest of this key's entries. Earlier entries stay set and the following blocks
        // still run.
        try {
            if (map.containsKey("sdk.gtc.dim.ram.valid.time")) {
                String[] ramValidTimes = map.get("sdk.gtc.dim.ram.valid.time").split(",");

                for (String ramValidTime : ramValidTimes) {
                    // The bare-number branch below writes the group key as both group and key.
                    // This acts as the setting for the whole group rather than for one dim key.
                    if (ramValidTime.contains(":")) {
                        String[] ramValidTimeArr = ramValidTime.split(":");
                        List<String> dimKeys = resolveDimKeys(ramValidTimeArr[0]);
                        // Seconds from the config become milliseconds. For example, an entry
                        // code:30 stores "30000" under every dim key that code resolves to. Only
                        // the first two parts of a split are read, so anything after a second
                        // colon is ignored.
                        long validTimeMs = Long.parseLong(ramValidTimeArr[1]) * 1000L;

                        for (String dimKey : dimKeys) {
                            DimManager.getInstance().set(
                                    "dim-2-2-1-1",
                                    dimKey,
                                    String.valueOf(validTimeMs));
                        }
                    } else {
                        // A bare entry such as 60 stores "60000" under dim-2-2-1-1 itself.
                        long validTimeMs = Long.parseLong(ramValidTime) * 1000L;
                        DimManager.getInstance().set(
                                "dim-2-2-1-1",
                                "dim-2-2-1-1",
                                String.valueOf(validTimeMs));
                    }
                }
            }
        } catch (Throwable e) {
            ErrorLog.log(e);
        }

        // Same parsing as the RAM block, applied to the storage validity time and written under
        // group dim-2-2-2-1.
        try {
            if (map.containsKey("sdk.gtc.dim.storage.valid.time")) {
                String[] storageValidTimes = map.get("sdk.gtc.dim.storage.valid.time").split(",");

                for (String storageValidTime : storageValidTimes) {
                    if (storageValidTime.contains(":")) {
                        String[] storageValidTimeArr = storageValidTime.split(":");
                        List<String> dimKeys = resolveDimKeys(storageValidTimeArr[0]);
                        long validTimeMs = Long.parseLong(storageValidTimeArr[1]) * 1000L;

                        for (String dimKey : dimKeys) {
                            DimManager.getInstance().set(
                                    "dim-2-2-2-1",
                                    dimKey,
                                    String.valueOf(validTimeMs));
                        }
                    } else {
                        // A bare value, such as 10, stores "10000" under the group key
                        // dim-2-2-2-1.
                        long validTimeMs = Long.parseLong(storageValidTime) * 1000L;
                        DimManager.getInstance().set(
                                "dim-2-2-2-1",
                                "dim-2-2-2-1",
                                String.valueOf(validTimeMs));
                    }
                }
            }
        } catch (Throwable e) {
            ErrorLog.log(e);
        }

        try {
            // Same entry syntax as above, but the value is an integer flag stored as-is, with no
            // multiplication. Non-integer text throws and ends this block.
            if (map.containsKey("sdk.gtc.dim.sys.call.enable")) {
                String[] sysCallEnables = map.get("sdk.gtc.dim.sys.call.enable").split(",");

                for (String sysCallEnable : sysCallEnables) {
                    if (sysCallEnable.contains(":")) {
                        String[] sysCallEnableArr = sysCallEnable.split(":");
                        List<String> dimKeys = resolveDimKeys(sysCallEnableArr[0]);
                        // Re-stringifying the parsed int normalises forms such as "+1" to "1".
                        int enable = Integer.parseInt(sysCallEnableArr[1]);

                        for (String dimKey : dimKeys) {
                            DimManager.getInstance().set(
                                    "dim-2-2-3-1",
                                    dimKey,
                                    String.valueOf(enable));
                        }
                    } else {
                        int enable = Integer.parseInt(sysCallEnable);
                        DimManager.getInstance().set(
                                "dim-2-2-3-1",
                                "dim-2-2-3-1",
                                String.valueOf(enable));
                    }
                }
            }
        } catch (Throwable e) {
            ErrorLog.log(e);
        }

        try {
            // The raw string is stored unparsed. A null value under a present key is passed to set
            // unchanged.
            if (map.containsKey("sdk.gtc.dim.rom.map.extension")) {
                String romMapExtension = map.get("sdk.gtc.dim.rom.map.extension");
                DimManager.getInstance().set(
                        "dim-2-2-4-1",
                        "dim-2-2-4-1",
                        romMapExtension);
            }
        } catch (Throwable e) {
            ErrorLog.log(e);
        }

        try {
            // Like the block above, this stores the string without parsing it.
            if (map.containsKey("sdk.gtc.dim.al.tech_policy")) {
                String policy = map.get("sdk.gtc.dim.al.tech_policy");
                DimManager.getInstance().set(
                        "dim-2-2-5-1",
                        "dim-2-2-5-1",
                        policy);
            }
        } catch (Throwable e) {
            ErrorLog.log(e);
        }

        try {
            // Each comma-separated entry links one code to a chain of codes joined by colons.
            if (map.containsKey("sdk.gtc.dim.complex.policy")) {
                String complexPolicyGroup = map.get("sdk.gtc.dim.complex.policy");
                String[] policies = complexPolicyGroup.split(",");

                for (String policyString : policies) {

                    // 解析复合策略组：键#代码1:代码2...
                    String[] policy = policyString.split("#");

                    // An entry without a '#' makes policy[1] throw ArrayIndexOutOfBoundsException.
                    // The catch below then drops this entry and all later entries of the group.
                    List<String> dimKeys = resolveDimKeys(policy[0]);

                    String[] valueChain = policy[1].split(":");
                    // The builder is filled in chain order and ends with a trailing comma. For
                    // example, if the first chain code resolves to [A] and the second to [B, C],
                    // the stored value is "A,B,C,". Chain codes that match nothing add nothing.
                    StringBuilder sb = new StringBuilder();
                    for (String dimKeyCode : valueChain) {
                        for (String dimKey : resolveDimKeys(dimKeyCode)) {
                            sb.append(dimKey).append(",");
                        }
                    }

                    // Every dim key of the leading code gets the same joined string. If the
                    // leading code resolves to nothing, the whole entry has no effect.
                    for (String dimKey : dimKeys) {
                        DimManager.getInstance().set(
                                "dim-2-2-6-1",
                                dimKey,
                                sb.toString());
                    }
                }
            }
        } catch (Throwable e) {
            ErrorLog.log(e);
        }
    }

    /**
     * Holder idiom: the JVM initialises INSTANCE once and thread-safely when this class is first
     * used. That first use is what registers the config listener.
     */
    public static final class InstanceHolder {
        private static final DimConfigLoader INSTANCE = new DimConfigLoader();

        public static DimConfigLoader getInstance() {
            return INSTANCE;
        }
    }

}
