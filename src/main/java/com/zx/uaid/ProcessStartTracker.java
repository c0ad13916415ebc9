/*
 * Records a process start on the TrackerHolder singleton: a start timestamp, a random id, and a
 * start counter kept in the preference store under key 24.
 */
package com.zx.uaid;

import android.text.TextUtils;

import java.util.UUID;

public class ProcessStartTracker {
    public String processId;
    public int restartCount;
    public long startTime;

    public void recordStart() {
        try {
            this.startTime = System.currentTimeMillis();
            // Removing the dashes from a UUID string leaves a 32-character hex id.
            this.processId = UUID.randomUUID().toString().replaceAll("-", "");
            StateManager stateManager = StateManager.StateHolder.INSTANCE;
            // key 24 holds the number of process starts so far
            String storedCount = stateManager.prefStore.get(24);
            // On the first start nothing is stored, so the count goes from 0 to 1. A stored "5"
            // becomes 6 and is written back. A non-numeric value throws, which skips both the
            // increment and the write.
            if (!TextUtils.isEmpty(storedCount)) {
                this.restartCount = Integer.parseInt(storedCount);
            }
            this.restartCount++;
            stateManager.prefStore.put(24, "" + this.restartCount, true);
            ZxLogger.info("process start pts:" + this.startTime + ", pid:" + this.processId + ", rc:" + this.restartCount);
        } catch (Throwable th) {
            ZxLogger.logThrowable(th);
        }
    }

    public static final class TrackerHolder {
        public static final ProcessStartTracker INSTANCE = new ProcessStartTracker();
    }
}
