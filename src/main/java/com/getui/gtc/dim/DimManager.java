/*
 * Process-wide store of settings, each kept in a concurrent map under the joined name "group/key".
 */
package com.getui.gtc.dim;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the device-info settings, one value per (group, key).
 */
public final class DimManager {
    private static final DimManager INSTANCE = new DimManager();

    private final Map<String, String> values = new ConcurrentHashMap<>();

    public static DimManager getInstance() {
        return INSTANCE;
    }

    public void set(String group, String key, String value) {
        String name = group + "/" + key;
        // ConcurrentHashMap rejects null values, so a null value removes the entry instead of
        // storing it.
        if (value == null) {
            values.remove(name);
        } else {
            values.put(name, value);
        }
    }

    public String get(String group, String key) {
        return values.get(group + "/" + key);
    }
}
