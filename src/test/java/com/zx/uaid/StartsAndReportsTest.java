/*
 * Tests two kept counters. ProcessStartTracker adds one per start to entry 24 of the preference
 * store. ReportFrequencyChecker decides whether the last report is still within the "frequency"
 * that SdkConfig.reportFrequencyConfig gives as JSON.
 */
package com.zx.uaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartsAndReportsTest {

    @Before
    public void setUp() {
        // The preference store reached through StateManager needs this context.
        SdkConfig.context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void eachProcessStartIncrementsTheKeptCount() {
        ProcessStartTracker.TrackerHolder.INSTANCE.recordStart();
        // The count is kept as a string: after one start it reads "1".
        assertEquals("1", StateManager.StateHolder.INSTANCE.prefStore.get(24));
        ProcessStartTracker.TrackerHolder.INSTANCE.recordStart();
        assertEquals("2", StateManager.StateHolder.INSTANCE.prefStore.get(24));
    }

    @Test
    public void reportsAreWithinTheFrequencyOnlyUntilItPasses() {
        SdkConfig.reportFrequencyConfig = null;
        SdkConfig.lastReportTime = System.currentTimeMillis();
        // With no config, the answer is false even right after a report.
        assertFalse(ReportFrequencyChecker.isWithinReportFrequency());

        SdkConfig.reportFrequencyConfig = "{\"frequency\":60}";
        SdkConfig.lastReportTime = System.currentTimeMillis() - 30_000;
        assertTrue(ReportFrequencyChecker.isWithinReportFrequency());
        SdkConfig.lastReportTime = System.currentTimeMillis() - 90_000;
        assertFalse(ReportFrequencyChecker.isWithinReportFrequency());

        SdkConfig.reportFrequencyConfig = "{frequency";
        SdkConfig.lastReportTime = System.currentTimeMillis();
        // Malformed JSON gives false, not an exception.
        assertFalse(ReportFrequencyChecker.isWithinReportFrequency());
        // Reset, since the field is static and other tests read it.
        SdkConfig.reportFrequencyConfig = null;
    }
}
