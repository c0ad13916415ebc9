package com.getui.gtc.data;

import java.util.Map;

/**
 * Told when the SDK's stored config changes.
 */
public interface ConfigChangeListener {
    /**
     * Reports a failure with the config as a message.
     */
    void onError(String message);

    /**
     * old is the whole config before the change; update holds only the entries that change set.
     */
    void onConfigChanged(Map<String, String> old, Map<String, String> update);
}
