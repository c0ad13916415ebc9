/*
 * Reads the signing certificates that Android records for an installed package, and returns null
 * if the package is not installed.
 */
package com.zx.uaid;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

public class SignatureUtil {
    public static Signature[] getPackageSignatures(Context context, String packageName) {
        try {
            PackageManager packageManager = DeviceUtils.getPackageManager(context);
            // GET_SIGNATURES makes the package manager fill the signatures field, which is
            // otherwise left unset.
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return packageInfo.signatures;
        } catch (PackageManager.NameNotFoundException e) {
            ZxLogger.logThrowable(e);
            return null;
        }
    }
}
