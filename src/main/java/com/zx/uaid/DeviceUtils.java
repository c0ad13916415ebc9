package com.zx.uaid;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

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

    /**
     * Caches the first PackageManager seen; later contexts are ignored.
     */
    public static PackageManager getPackageManager(Context context) {
        if (packageManager == null) {
            packageManager = context.getPackageManager();
        }
        return packageManager;
    }

    public static String getMapValue(HashMap<String, String> hashMap, String str) {
        // Returns "" for an absent key, but null when the key maps to null.
        return hashMap.containsKey(str) ? hashMap.get(str) : "";
    }

    /**
     * The flag is returned only when the lookup throws, e.g. without network-state permission; no
     * active network gives false.
     */
    public static boolean isNetworkAvailable(Context context, boolean z) {
        try {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
            return null != activeNetworkInfo && activeNetworkInfo.isAvailable();
        } catch (Throwable unused) {
            return z;
        }
    }

    public static boolean hasPermission(Context context, String str, boolean z) {
        try {
            // 0 is PackageManager.PERMISSION_GRANTED.
            return getPackageManager(context).checkPermission(str, context.getPackageName()) == 0;
        } catch (Throwable th) {
            // Logs at priority 4 directly, bypassing the ZxLogger helpers.
            try {
                ZxLogger.LoggerHolder.INSTANCE.fileLogger.target.write(4, (String) null, (String) null, th);
            } catch (Throwable th2) {
                th2.printStackTrace();
            }
            return z;
        }
    }
}
