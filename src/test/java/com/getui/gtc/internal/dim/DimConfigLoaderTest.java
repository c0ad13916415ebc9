/*
 * Saves settings maps through DbHelper.saveConfig and reads the resulting values back through
 * DimManager to check how DimConfigLoader turns settings into dim entries. Step one covers
 * settings saved before the loader starts and changes saved afterwards. Step two depends on step
 * one's state and checks that malformed values are logged and skipped while the rest still apply.
 */
package com.getui.gtc.internal.dim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.getui.gtc.data.DbHelper;
import com.getui.gtc.dim.DimManager;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.Map;

/**
 * DimConfigLoader registers once per process, so the steps run in name order.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class DimConfigLoaderTest {

    /**
     * Turns alternating key and value arguments into a map; an odd number of arguments throws at
     * the missing value.
     */
    private static Map<String, String> config(String... pairs) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }

    private static String dim(String group, String key) {
        return DimManager.getInstance().get(group, key);
    }

    @Test
    public void step1_configSavedBeforeStartIsAppliedThenEveryUpdate() {
        DbHelper.saveConfig(config("sdk.gtc.dim.ram.valid.time", "30",
                "sdk.gtc.dim.rom.map.extension", "{\"rom\":1}",
                "sdk.gtc.dim.sys.call.enable", "zz:1,0"));
        // Starting the loader applies the settings already saved, and time values come out
        // multiplied by 1000, so "30" reads back as "30000".
        DimConfigLoader.InstanceHolder.getInstance();
        assertEquals("30000", dim("dim-2-2-1-1", "dim-2-2-1-1"));
        assertEquals("{\"rom\":1}", dim("dim-2-2-4-1", "dim-2-2-4-1"));
        assertEquals("0", dim("dim-2-2-3-1", "dim-2-2-3-1"));

        DbHelper.saveConfig(config("sdk.gtc.dim.storage.valid.time", "7",
                "sdk.gtc.dim.al.tech_policy", "p1"));
        assertEquals("7000", dim("dim-2-2-2-1", "dim-2-2-2-1"));
        assertEquals("p1", dim("dim-2-2-5-1", "dim-2-2-5-1"));
        // The later save has no ram key, so the earlier value stays in place.
        assertEquals("30000", dim("dim-2-2-1-1", "dim-2-2-1-1"));
    }

    @Test
    public void step2_malformedSettingsAreLoggedAndTheOthersStillApply() {
        DimConfigLoader.InstanceHolder.getInstance();
        // Clearing the log first means the count below includes only entries from this save.
        ShadowLog.clear();
        DbHelper.saveConfig(config("sdk.gtc.dim.ram.valid.time", "abc",
                "sdk.gtc.dim.storage.valid.time", "9",
                "sdk.gtc.dim.complex.policy", "no-hash",
                "sdk.gtc.dim.al.tech_policy", "p2"));
        // "abc" is not a number, so the value set in step one stays, which holds only when step
        // one ran first in the same process.
        assertEquals("30000", dim("dim-2-2-1-1", "dim-2-2-1-1"));
        assertEquals("9000", dim("dim-2-2-2-1", "dim-2-2-2-1"));
        assertEquals("p2", dim("dim-2-2-5-1", "dim-2-2-5-1"));
        // The "no-hash" policy value leaves no entry under that key.
        assertNull(dim("dim-2-2-6-1", "no-hash"));
        // Two log entries under the tag "gtc", matching the two malformed values in this save.
        assertEquals(2, ShadowLog.getLogsForTag("gtc").size());
    }
}
