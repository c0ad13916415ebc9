/*
 * Checks that PermissionCallbackProxy sets the consent flag and the stored auth state before the
 * wrapped callback hears of an authorization, and clears both on refusal. The callback puts what
 * it sees into a blocking queue, which is read with a timeout in case the callback runs on another
 * thread.
 */
package com.zx.uaid;

import static org.junit.Assert.assertEquals;

import com.zx.sdk.api.PermissionCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    private final BlockingQueue<String> told = new LinkedBlockingQueue<>();

    private static String authState() {
        return StateManager.StateHolder.INSTANCE.prefStore.get(StateManager.PrefStore.AUTH_STATE_KEY);
    }

    @Before
    public void setUp() {
        SdkConfig.context = RuntimeEnvironment.getApplication();
        // The flag is a static field, so it is reset before each test.
        SdkConfig.authFlag = 0;
    }

    @Test
    public void consentIsKeptBeforeTheCallbackHearsAndRefusalClearsIt() throws Exception {
        PermissionCallbackProxy proxy = new PermissionCallbackProxy(new PermissionCallback() {
            @Override
            public void onAuthorized() {
                told.add("authorized, flag " + SdkConfig.authFlag + ", state " + authState());
            }

            @Override
            public void onUnauthorized() {
                told.add("unauthorized");
            }
        });

        proxy.onAuthorized();
        // "flag 1, state 1" shows that both were stored before the wrapped callback's onAuthorized
        // ran.
        assertEquals("authorized, flag 1, state 1", told.poll(5, TimeUnit.SECONDS));

        proxy.onUnauthorized();
        assertEquals("unauthorized", told.poll(5, TimeUnit.SECONDS));
        // The checks below count on the work queued earlier on this executor being done once this
        // empty task has run.
        TaskDispatcher.Holder.INSTANCE.executor.submit(() -> { }).get();
        assertEquals("0", authState());
        assertEquals(0, SdkConfig.authFlag);
    }
}
