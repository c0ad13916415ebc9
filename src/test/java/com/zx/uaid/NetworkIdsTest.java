/*
 * Runs UAID and ZXID lookups end to end against IdServerStub on the loopback address. setUp points
 * both SdkConfig addresses at a fresh server, sets the context, clears the in-memory zid and the
 * cached package manager, and limits the requested permissions to INTERNET. Results sends both
 * callback kinds into one blocking queue, and failures arrive as "failed code: message", so tests
 * check the code prefix. uaid() waits up to ten seconds for its answer, while zxid() runs
 * GetZxidTask on the calling thread and reads the queue without waiting.
 */
package com.zx.uaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.sun.net.httpserver.HttpServer;

import com.zx.sdk.api.UAIDCallback;
import com.zx.sdk.api.ZXIDListener;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import idserver.IdServerStub;

/**
 * UAID and ZXID against the stand-in servers of stubs/ on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkIdsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shared by both callback methods and the helpers. A blocking queue takes answers delivered
     * from any thread.
     */
    private final BlockingQueue<String> results = new LinkedBlockingQueue<>();
    private IdServerStub server;

    @Before
    public void setUp() throws Exception {
        // A new server per test gives a new port and an empty set of issued codes.
        server = new IdServerStub();
        SdkConfig.portalUrl = server.baseUrl();
        SdkConfig.idServerUrl = server.baseUrl();
        SdkConfig.context = app;
        // Cleared so no zid from an earlier test is answered from memory.
        SdkConfig.zid = null;
        // Cleared so the permission check reads the package info set just below.
        DeviceUtils.packageManager = null;
        // Without CHANGE_NETWORK_STATE the lookup goes over the active network, not cellular.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .requestedPermissions = new String[]{"android.permission.INTERNET"};
    }

    @After
    public void tearDown() {
        server.close();
    }

    /** Hears both kinds of answer, as a value or as "failed code: message". */
    private final class Results implements UAIDCallback, ZXIDListener {
        @Override
        public void onSuccess(String id) {
            results.add(id);
        }

        @Override
        public void onFailed(int code, String message) {
            results.add("failed " + code + ": " + message);
        }
    }

    private String uaid() throws InterruptedException {
        new UaidService().getUAID(new Results());
        // Returns null if no answer arrives within ten seconds.
        return results.poll(10, TimeUnit.SECONDS);
    }

    private String zxid() {
        new GetZxidTask(ZxidManager.getInstance(), new Results()).run();
        // Non-blocking: the answer must already be queued when run() returns.
        return results.poll();
    }

    @Test
    public void eachLookupGetsTheUaidOfItsOwnCode() throws Exception {
        String first = uaid();
        // The server derives each UAID from the lid and a freshly issued code, and takes the first
        // 32 hex characters of a SHA-256 hash.
        assertTrue(first, first.matches("[0-9a-f]{32}"));
        String second = uaid();
        assertTrue(second, second.matches("[0-9a-f]{32}"));
        // Each lookup gets its own code from /auth/api, so two UAIDs differ.
        assertNotEquals(first, second);
    }

    @Test
    public void uaidFailuresReachOnFailed() throws Exception {
        try {
            UaidFetcher.fetchUaid("never-issued");
            fail();
        } catch (RuntimeException e) {
            // The server knows no such code and answers 403 with Udid-Error-Code 40301 and
            // Udid-Error-Message "unknown code". The fetcher turns these headers into this
            // message.
            assertEquals("response errCode: 40301, errMsg: unknown code", e.getMessage());
        }

        // With the portal address moved under /auth, the lookup fails with code 1.
        SdkConfig.portalUrl = server.baseUrl() + "/auth";
        assertTrue(uaid().startsWith("failed 1: "));

        // Cleared so the new permission list below is read again.
        DeviceUtils.packageManager = null;
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .requestedPermissions = new String[]{"android.permission.ACCESS_WIFI_STATE",
                "android.permission.CHANGE_NETWORK_STATE"};
        WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifiManager.setWifiEnabled(true);
        // With CHANGE_NETWORK_STATE held and Wi-Fi switched on but not connected, the lookup fails
        // with code 2.
        assertTrue(uaid().startsWith("failed 2: "));

        // On Wi-Fi, with no cellular network to be had, the request for one ends in a failure.
        WifiInfo connected = ShadowWifiInfo.newInstance();
        shadowOf(connected).setInetAddress(InetAddress.getLoopbackAddress());
        shadowOf(wifiManager).setConnectionInfo(connected);
        UaidModule.requestUaidOverMobileNet(new UaidModule(), new UaidCallbackAdapter(new UaidService(), new Results()));
        // Robolectric keeps every registered network callback. Calling onUnavailable on each
        // refuses the cellular request.
        for (ConnectivityManager.NetworkCallback request : shadowOf(app.getSystemService(ConnectivityManager.class)).getNetworkCallbacks()) {
            request.onUnavailable();
        }
        String answer = results.poll();
        // A refused cellular network is reported with code 4.
        assertTrue(answer, answer.startsWith("failed 4: "));
    }

    @Test
    public void aLookupOverlappedByAnotherReadsItsOwnAnswer() throws Exception {
        // A relay in front of the ID server runs a second lookup while the first waits for its answer.
        HttpServer relay = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Before forwarding a lookup, the relay runs a second post to the ID server, so that post
        // overlaps the outer lookup while it waits.
        relay.createContext("/sdk/zid/get", exchange -> {
            try {
                UaidFetcher.post(server.baseUrl() + "/sdk/zid/get", "getZIDData", new JSONObject(), "zid get api");
                HttpURLConnection forward = (HttpURLConnection) new URL(server.baseUrl() + "/sdk/zid/get").openConnection();
                forward.setDoOutput(true);
                // The server builds its key from Udid-Iv and Udid-Lid, so both must be copied or
                // the forwarded body can't be decrypted.
                for (String header : new String[]{"Udid-Iv", "Udid-Lid"}) {
                    forward.setRequestProperty(header, exchange.getRequestHeaders().getFirst(header));
                }
                forward.getOutputStream().write(exchange.getRequestBody().readAllBytes());
                byte[] answer = forward.getInputStream().readAllBytes();
                exchange.sendResponseHeaders(forward.getResponseCode(), answer.length);
                exchange.getResponseBody().write(answer);
            } catch (Exception e) {
                // Any failure becomes status 500 with no body, since a length of -1 sends none.
                exchange.sendResponseHeaders(500, -1);
            }
            exchange.close();
        });
        relay.start();
        try {
            // Only the ID server address goes through the relay, so only the zid request is
            // overlapped.
            SdkConfig.idServerUrl = "http://127.0.0.1:" + relay.getAddress().getPort();
            // Consent is given and the stored zid is emptied, so the lookup must go to the server.
            StateManager.StateHolder.INSTANCE.prefStore.setAuthState(1);
            StateManager.StateHolder.INSTANCE.prefStore.put(SdkConfig.ZID_KEY, "", true);
            String zid = zxid();
            // Answered zids are 32 hex characters, a dash and an expiry in epoch seconds.
            assertTrue(zid, zid.matches("[0-9a-f]{32}-\\d+"));
        } finally {
            relay.stop(0);
        }
    }

    @Test
    public void zxidNeedsConsentThenComesFromTheServerAndThenTheCache() {
        // Without consent, the lookup fails before any zid is answered.
        assertTrue(zxid().startsWith("failed "));

        StateManager.StateHolder.INSTANCE.prefStore.setAuthState(1);
        String zid = zxid();
        assertTrue(zid, zid.matches("[0-9a-f]{32}-\\d+"));
        server.close();
        // With the server closed, the same zid still comes back, so it was served from the cache.
        assertEquals(zid, zxid());

        SdkConfig.zid = null;
        StateManager.StateHolder.INSTANCE.prefStore.put(SdkConfig.ZID_KEY, "", true);
        // With the in-memory and stored zid both cleared and the server down, the failure is code
        // 10000.
        assertTrue(zxid().startsWith("failed 10000: "));
    }
}
