/*
 * Static device helpers: a cached PackageManager, a map lookup that defaults to an empty string,
 * and network and permission checks that return a caller-supplied default when the system call
 * throws. hasPermission goes through getPackageManager, so both rely on the same cached manager.
 */
package com.zx.uaid;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.zx.module.annotation.Java2C;

import java.util.HashMap;

public class DeviceUtils {
    public static PackageManager packageManager;
    public static DeviceProfile profile;

    @Java2C.Method2C
    public static native String a();

    @Java2C.Method2C
    public static native String b();

    @Java2C.Method2C
    public static native String a(String str);

    @Java2C.Method2C
    public static native DeviceProfile b(Context context);

    public static PackageManager getPackageManager(Context context) {
        // The manager is cached on the first call. Later calls ignore their context, so the first
        // context seen decides which PackageManager is reused.
        if (packageManager == null) {
            packageManager = context.getPackageManager();
        }
        return packageManager;
    }

    public static String getMapValue(HashMap<String, String> map, String key) {
        // A missing key gives "", but a key that is present with a null value still returns null.
        return map.containsKey(key) ? map.get(key) : "";
    }

    public static boolean isNetworkAvailable(Context context, boolean defaultValue) {
        try {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            // No active network yields false. defaultValue is returned only when the lookup itself
            // throws.
            return null != activeNetworkInfo && activeNetworkInfo.isAvailable();
        } catch (Throwable e) {
            return defaultValue;
        }
    }

    public static boolean hasPermission(Context context, String permission, boolean defaultValue) {
        try {
            return getPackageManager(context).checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
        } catch (Throwable e) {
            // Logs at INFO directly, bypassing the ZxLogger helpers.
            try {
                ZxLogger.LoggerHolder.INSTANCE.fileLogger.target.write(Log.INFO, null, null, e);
            } catch (Throwable logFailure) {
                logFailure.printStackTrace();
            }
            return defaultValue;
        }
    }
}
