/*
 * Tests the logging chain. LogConfigurator takes its debug switch from "<package>.properties" in
 * the app's files directory. LogAdapter clears flag bits from a level before passing it to a
 * LogSink. ZxLogger's file logger reaches Android's log under the tag "zx_tag". The sink lambda
 * records each call as "level tag msg", so the assertions compare plain strings, and a level with
 * its flags stripped shows as a bare number.
 */
package com.zx.uaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoggingTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> lines = new ArrayList<>();
    /**
     * Levels come through as ints, so a flagged 0x23 that was stripped shows as "3".
     */
    private final LogSink sink = (level, tag, msg, tr) -> lines.add(level + " " + tag + " " + msg);

    private void writeDebugSwitch(boolean on) throws Exception {
        // The configurator looks for this file, named after the package, so writing it flips the
        // switch read by the next configurator or logger built.
        File file = new File(app.getFilesDir(), app.getPackageName() + ".properties");
        try (FileWriter writer = new FileWriter(file)) {
            writer.write("sdk.debug=" + on + "\n");
        }
    }

    @Test
    public void zxLoggerReachesAndroidLogUnderItsTagOnlyWhileTheDebugSwitchIsOn() throws Exception {
        // Fresh loggers, as the ZxLogger singleton keeps the configurator it first made.
        ShadowLog.clear();
        writeDebugSwitch(true);
        SdkConfig.context = null;
        ZxLogger logger = new ZxLogger();
        // This is written while SdkConfig.context is null, yet the first logged item shows that it
        // still reached the log.
        logger.fileLogger.target.write(2, null, "before context", null);
        SdkConfig.context = app;
        logger.fileLogger.target.write(5, null, null, new IllegalStateException("boom"));

        writeDebugSwitch(false);
        // Built after the switch was turned off, this logger drops the write, which is why only
        // two items reach the tag.
        new ZxLogger().fileLogger.target.write(2, null, "switched off", null);

        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("zx_tag");
        assertEquals(2, items.size());
        assertEquals(2, items.get(0).type);
        assertEquals("before context", items.get(0).msg);
        assertEquals(5, items.get(1).type);
        assertTrue(items.get(1).msg.contains("IllegalStateException: boom"));
    }

    @Test
    public void logConfiguratorTakesItsDebugSwitchFromThePropertiesFile() throws Exception {
        // There is no properties file yet, so the switch is off and even a plain level 3 is
        // refused.
        assertFalse(new LogConfigurator(app, sink).isLoggable(3, null));

        writeDebugSwitch(true);
        LogConfigurator configurator = new LogConfigurator(app, sink);
        assertTrue(configurator.isLoggable(3, null));
        // 0x23 is level 3 with bit 0x20 set and is accepted. 0x13 carries bit 0x10 and is refused.
        assertTrue(configurator.isLoggable(0x23, null));
        assertFalse(configurator.isLoggable(0x13, null));

        configurator.write(0x23, "t", "m", null);
        // The flagged 0x23 reaches the sink as level 3.
        assertEquals(List.of("3 t m"), lines);
    }

    @Test
    public void logAdapterStripsFlagBits() {
        LogAdapter adapter = new LogAdapter(sink);
        // 0x24 reaches the sink as 4, the same as a plain 4.
        adapter.write(0x24, "t", "flagged", null);
        adapter.write(4, "t", "plain", null);
        assertEquals(List.of("4 t flagged", "4 t plain"), lines);

        adapter.enabled = false;
        // On the adapter the rule runs the other way: bit 0x10 passes only while enabled is true,
        // and bit 0x20 is refused.
        assertFalse(adapter.isLoggable(0x13, null));
        adapter.enabled = true;
        assertTrue(adapter.isLoggable(0x13, null));
        assertFalse(adapter.isLoggable(0x23, null));
    }
}
