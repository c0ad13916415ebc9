/*
 * Returns true only while the time since SdkConfig.lastReportTime is below the configured
 * frequency. An empty config, bad JSON, or elapsed time all give false.
 */
package com.zx.uaid;

import android.text.TextUtils;

import org.json.JSONObject;

public class ReportFrequencyChecker {
    public static boolean isWithinReportFrequency() {
        try {
            if (TextUtils.isEmpty(SdkConfig.reportFrequencyConfig)) {
                return false;
            }
            // "frequency" is in seconds. For example, 60 becomes 60000 ms, so a report made 30 s
            // ago returns true.
            if (System.currentTimeMillis() - SdkConfig.lastReportTime < new JSONObject(SdkConfig.reportFrequencyConfig).getLong("frequency") * 1000) {
                ZxLogger.info("report freq c true");
                return true;
            }
        } catch (Exception e) {
            ZxLogger.logThrowable(e);
        }
        return false;
    }
}
