/*
 * Implements LogTarget by forwarding to a wrapped LogSink, and decides loggability from debug
 * flags read out of "<package>.properties" files. debugEnabled comes from the bundled asset.
 * fileDebugEnabled is combined from three storage locations. The constructor reads all four
 * sources once with the key "sdk.debug".
 */
package com.zx.uaid;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class LogConfigurator implements LogTarget {
    public LogSink sink;
    public Context context;
    public String debugKey = "sdk.debug";
    public boolean debugEnabled;
    public boolean fileDebugEnabled;

    @Override
    public void write(int priority, String tag, String msg, Throwable tr) {
        // strip the flag bits from the priority before passing it on
        int level = (priority & 0xf0) != 0 ? priority & 0xf : priority;
        this.sink.write(level, tag, msg, tr);
    }

    @Override
    public boolean isLoggable(int priority, String tag) {
        // Only priorities whose high nibble is 0 or 0x20 can be loggable, such as 3 or 0x23, while
        // 0x13 is always rejected. Such a priority is loggable when either debug flag is on.
        int mask = priority & 0xf0;
        if (mask == 0 || mask == 0x20) {
            return this.debugEnabled || this.fileDebugEnabled;
        }
        return false;
    }

    public LogConfigurator(Context context, LogSink logSink) {
        // Keeping the application context rather than the given one avoids holding a shorter-lived
        // context.
        this.context = context.getApplicationContext();
        this.sink = LogSinkHelper.wrap(logSink);
        // The flags are read only here, so a later change to a file takes effect only through
        // another loadConfig call.
        loadConfig(this.debugKey);
    }

    // Reads the debug flag from "<package>.properties" in the assets and on storage
    public void loadConfig(String debugKey) {
        this.debugKey = debugKey;
        InputStream assetStream = null;
        // Each source is read in its own try block. A missing or unreadable file throws, leaves
        // that flag as it was, and moves on to the next source.
        try {
            assetStream = this.context.getAssets().open(this.context.getPackageName() + ".properties");
            Properties properties = new Properties();
            properties.load(assetStream);
            // Boolean.parseBoolean enables only for "true" in any letter case, and a missing key
            // falls back to "false".
            this.debugEnabled = Boolean.parseBoolean(properties.getProperty(this.debugKey, "false"));
            if (assetStream != null) {
                try {
                    assetStream.close();
                } catch (IOException e) {
                }
            }
        } catch (Throwable th) {
            if (assetStream != null) {
                try {
                    assetStream.close();
                } catch (IOException e) {
                }
            }
        }
        InputStream sdcardStream = null;
        try {
            sdcardStream = new FileInputStream(new File("sdcard/libs", this.context.getPackageName() + ".properties"));
            Properties sdcardProperties = new Properties();
            sdcardProperties.load(sdcardStream);
            // This read assigns the flag, while the two reads below OR into it, so a true value in
            // any of the three files turns file debugging on.
            this.fileDebugEnabled = Boolean.parseBoolean(sdcardProperties.getProperty(this.debugKey, "false"));
            if (sdcardStream != null) {
                try {
                    sdcardStream.close();
                } catch (IOException e) {
                }
            }
        } catch (Throwable th) {
            if (sdcardStream != null) {
                try {
                    sdcardStream.close();
                } catch (IOException e) {
                }
            }
        }
        InputStream fileStream = null;
        try {
            // getExternalFilesDir can return null when external storage is unavailable. The
            // resulting exception is caught here and the flag is left unchanged.
            fileStream = new FileInputStream(this.context.getExternalFilesDir(null).getAbsolutePath() + "/" + this.context.getPackageName() + ".properties");
            Properties externalProperties = new Properties();
            externalProperties.load(fileStream);
            this.fileDebugEnabled |= Boolean.parseBoolean(externalProperties.getProperty(this.debugKey, "false"));
            if (fileStream != null) {
                try {
                    fileStream.close();
                } catch (IOException e) {
                }
            }
        } catch (Throwable th) {
            if (fileStream != null) {
                try {
                    fileStream.close();
                } catch (IOException e) {
                }
            }
        }
        try {
            // Reuses fileStream; on success or failure the stream opened here is the one closed
            // below.
            fileStream = new FileInputStream(this.context.getFilesDir().getAbsolutePath() + "/" + this.context.getPackageName() + ".properties");
            Properties filesProperties = new Properties();
            filesProperties.load(fileStream);
            this.fileDebugEnabled |= Boolean.parseBoolean(filesProperties.getProperty(this.debugKey, "false"));
            if (fileStream != null) {
                try {
                    fileStream.close();
                } catch (IOException e) {
                }
            }
        } catch (Throwable th) {
            if (fileStream != null) {
                try {
                    fileStream.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
