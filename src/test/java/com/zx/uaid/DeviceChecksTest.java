/*
 * Tests, under Robolectric, SignatureUtil's signature lookup and DeviceUtils' guarded device
 * queries: network state, permissions, package manager access and map reads. The wrapped context
 * makes every system service and package manager lookup throw, so each check must return the
 * fallback flag it was given instead of failing. DeviceUtils.packageManager is a static field that
 * a successful lookup fills and later calls reuse, so it is cleared before each test.
 */
package com.zx.uaid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class DeviceChecksTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** A context whose system services and package manager fail. */
    private final Context broken = new ContextWrapper(app) {
        @Override
        public Object getSystemService(String name) {
            // Any service name, connectivity included, ends in a SecurityException that carries
            // the name.
            throw new SecurityException(name);
        }

        @Override
        public PackageManager getPackageManager() {
            throw new SecurityException("no package manager");
        }
    };

    @Before
    public void setUp() {
        // Drops a manager kept by an earlier test, so the first lookup here really goes to its
        // context.
        DeviceUtils.packageManager = null;
    }

    @Test
    public void packageSignaturesOfTheAppAndNoneForAnUnknownPackage() {
        Signature signature = new Signature("0a1b2c");
        // The Robolectric shadow exposes the app's own package info, so its signatures can be set
        // to one known value.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{signature};
        assertArrayEquals(new Signature[]{signature}, SignatureUtil.getPackageSignatures(app, app.getPackageName()));
        // A package that is not installed gives null, not an empty array or an exception.
        assertNull(SignatureUtil.getPackageSignatures(app, "com.example.absent"));
    }

    @Test
    public void deviceChecksAnswerAndFallBackToTheGivenFlag() {
        // Robolectric starts with a connected active network, so the answer is true even with a
        // fallback of false.
        assertTrue(DeviceUtils.isNetworkAvailable(app, false));
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // With no active network the answer is false, although the fallback is true.
        assertFalse(DeviceUtils.isNetworkAvailable(app, true));
        // Here the lookup throws, so the fallback true comes back as it was passed.
        assertTrue(DeviceUtils.isNetworkAvailable(broken, true));

        assertTrue(DeviceUtils.hasPermission(broken, "android.permission.INTERNET", true));
        // The failed lookup leaves the static field null, so nothing from the broken context is
        // kept.
        assertNull(DeviceUtils.packageManager);
        // The app holds INTERNET, so the answer comes from the package manager and not from the
        // fallback false.
        assertTrue(DeviceUtils.hasPermission(app, "android.permission.INTERNET", false));
        assertFalse(DeviceUtils.hasPermission(app, "android.permission.CAMERA", true));
        assertSame(app.getPackageManager(), DeviceUtils.getPackageManager(broken));

        HashMap<String, String> map = new HashMap<>();
        map.put("k", "v");
        map.put("nothing", null);
        assertEquals("v", DeviceUtils.getMapValue(map, "k"));
        // A key present with a null value gives null, while an absent key gives "".
        assertNull(DeviceUtils.getMapValue(map, "nothing"));
        assertEquals("", DeviceUtils.getMapValue(map, "absent"));
    }
}
