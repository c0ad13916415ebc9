package com.zx.uaid;

import android.util.Log;

/**
 * Builds the module's log chain: target (a LogAdapter that strips the flag bits) hands each line
 * at or above the level to Android's log, through a LogConfigurator once SdkConfig.context is set
 * (only when its debug switch allows the line) and straight before that. Lines without a tag get
 * the writer's tag.
 */
public class LogWriter {
    public final LogAdapter target = new LogAdapter(this::deliver);
    private LogConfigurator configurator;
    private String tag;
    private String fileName;
    private String namespace;
    private int level;

    public LogWriter(String config) {
    }

    private void deliver(int priority, String lineTag, String msg, Throwable tr) {
        // Lines below the level are dropped; level starts at 0, so before setLevel no line of
        // Android's priorities is dropped.
        if (priority < level) {
            return;
        }
        // The configurator is made lazily because SdkConfig.context may be set after this writer
        // exists; until then lines go straight to Log.
        if (configurator == null && SdkConfig.context != null) {
            configurator = new LogConfigurator(SdkConfig.context, LogWriter::toAndroidLog);
        }
        // A line without a tag takes the writer's tag, which is null until setTag.
        String useTag = lineTag != null ? lineTag : tag;
        if (configurator != null) {
            if (configurator.isLoggable(priority, useTag)) {
                configurator.write(priority, useTag, msg, tr);
            }
        } else {
            toAndroidLog(priority, useTag, msg, tr);
        }
    }

    private static void toAndroidLog(int priority, String tag, String msg, Throwable tr) {
        String text = msg != null ? msg : "";
        if (tr != null) {
            // Log.println takes no throwable, so the stack trace is appended to the text.
            text = text + '\n' + Log.getStackTraceString(tr);
        }
        Log.println(priority, tag, text);
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Switches the file log, which LogAdapter.isLoggable reports.
     */
    public void setEnabled(boolean enabled) {
        target.enabled = enabled;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
