package com.zx.uaid;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Log target whose debug switch comes from properties files; asset and storage flags are kept
 * apart and either enables logging.
 */
public class LogConfigurator implements LogTarget {
    public LogSink sink;
    public Context context;
    public String debugKey = "sdk.debug";
    public boolean debugEnabled;
    public boolean fileDebugEnabled;

    @Override
    public void write(int priority, String tag, String msg, Throwable tr) {
        // strip the flag bits from the priority before passing it on
        int level = (priority & 240) != 0 ? priority & 15 : priority;
        this.sink.write(level, tag, msg, tr);
    }

    @Override
    public boolean isLoggable(int priority, String tag) {
        int mask = priority & 240;
        // Only priorities with no flag bits or exactly flag 0x20 can be logged, and only when some
        // debug flag is on; tag is ignored.
        if (mask == 0 || mask == 32) {
            return this.debugEnabled || this.fileDebugEnabled;
        }
        return false;
    }

    public LogConfigurator(Context context2, LogSink logSink) {
        // Keeps the application context so the caller's activity is not retained.
        this.context = context2.getApplicationContext();
        this.sink = LogSinkHelper.wrap(logSink);
        loadConfig(this.debugKey);
    }

    // Reads the debug flag from "<package>.properties" in the assets and on storage
    public void loadConfig(String debugKey2) {
        this.debugKey = debugKey2;
        InputStream is = null;
        try {
            is = this.context.getAssets().open(this.context.getPackageName() + ".properties");
            Properties properties = new Properties();
            properties.load(is);
            this.debugEnabled = Boolean.parseBoolean(properties.getProperty(this.debugKey, "false"));
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        } catch (Throwable th) {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }
        InputStream is2 = null;
        try {
            // Relative path, so it resolves against the process working directory, not necessarily
            // external storage.
            is2 = new FileInputStream(new File("sdcard/libs", this.context.getPackageName() + ".properties"));
            Properties properties2 = new Properties();
            properties2.load(is2);
            // This source assigns fileDebugEnabled, while the two later ones OR into it, so the
            // order matters: moving this read later would discard their result.
            this.fileDebugEnabled = Boolean.parseBoolean(properties2.getProperty(this.debugKey, "false"));
            if (is2 != null) {
                try {
                    is2.close();
                } catch (IOException e2) {
                }
            }
        } catch (Throwable th2) {
            if (is2 != null) {
                try {
                    is2.close();
                } catch (IOException e2) {
                }
            }
        }
        InputStream is3 = null;
        try {
            // getExternalFilesDir may return null when storage is unavailable; the resulting
            // exception just skips this source.
            is3 = new FileInputStream(this.context.getExternalFilesDir((String) null).getAbsolutePath() + "/" + this.context.getPackageName() + ".properties");
            Properties properties3 = new Properties();
            properties3.load(is3);
            this.fileDebugEnabled |= Boolean.parseBoolean(properties3.getProperty(this.debugKey, "false"));
            if (is3 != null) {
                try {
                    is3.close();
                } catch (IOException e3) {
                }
            }
        } catch (Throwable th3) {
            if (is3 != null) {
                try {
                    is3.close();
                } catch (IOException e3) {
                }
            }
        }
        try {
            // Reuses is3; on success or failure the stream opened here is the one closed below.
            is3 = new FileInputStream(this.context.getFilesDir().getAbsolutePath() + "/" + this.context.getPackageName() + ".properties");
            Properties properties4 = new Properties();
            properties4.load(is3);
            this.fileDebugEnabled |= Boolean.parseBoolean(properties4.getProperty(this.debugKey, "false"));
            if (is3 != null) {
                try {
                    is3.close();
                } catch (IOException e4) {
                }
            }
        } catch (Throwable th4) {
            if (is3 != null) {
                try {
                    is3.close();
                } catch (IOException e4) {
                }
            }
        }
    }
}
