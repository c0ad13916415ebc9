package com.getui.gtc.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the SDK's config (key/value settings) and tells the registered listeners of each change.
 */
public final class DbHelper {
    private static final Map<String, String> config = new HashMap<>();
    private static final List<ConfigChangeListener> listeners = new ArrayList<>();

    private DbHelper() {
    }

    /**
     * Keeps the listener and returns the config held now.
     */
    public static synchronized Map<String, String> register(ConfigChangeListener listener) {
        listeners.add(listener);
        // Returns a copy, so the caller's map does not change under later saves.
        return new HashMap<>(config);
    }

    /**
     * Stores the synced settings and tells every registered listener.
     */
    public static void saveConfig(Map<String, String> update) {
        Map<String, String> old;
        List<ConfigChangeListener> toTell;
        // The copy of old, the merge and the copy of the listener list happen under one lock, so
        // each listener gets a consistent pair.
        synchronized (DbHelper.class) {
            old = new HashMap<>(config);
            config.putAll(update);
            toTell = new ArrayList<>(listeners);
        }
        // Listeners are called outside the lock, so a listener may register or save without
        // blocking; one registered during this loop hears only of later saves.
        for (ConfigChangeListener listener : toTell) {
            listener.onConfigChanged(old, update);
        }
    }
}
