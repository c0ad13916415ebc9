/*
 * Tests UaidModule's dispatch by method name and the JSON answers of its methods. invoke and
 * invokeAsync answer JSON with a "code". A name is looked up by the first 16 hex characters of its
 * SHA256 hash, first in UaidModule.INVOKABLE_METHODS and then in SdkConfig.whiteList. The methods
 * with hashed names are called directly with JSON strings.
 */
package com.zx.uaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zx.module.exception.ZXModuleInvokeException;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UaidModuleTest {

    private final UaidModule module = new UaidModule();

    @Before
    public void setUp() {
        SdkConfig.context = RuntimeEnvironment.getApplication();
    }

    private static int code(String answer) throws JSONException {
        return new JSONObject(answer).getInt("code");
    }

    @Test
    public void dispatchRejectsMethodsItMayNotRunAndWrapsFailures() throws Exception {
        // A name whose hash is not in INVOKABLE_METHODS is answered with code 3.
        assertEquals(3, code(module.invoke("noSuchMethod", "{}")));
        List<String> answers = new ArrayList<>();
        String answer = module.invokeAsync("noSuchMethod", "{}", answers::add);
        assertEquals(3, code(answer));
        // invokeAsync both returns the answer and hands the same string to its callback.
        assertEquals(List.of(answer), answers);

        String hash = HashUtil.hash("testOnlyMethod", "SHA256").substring(0, 16);
        // Both sets are static, so the finally block removes the hash again for other tests.
        UaidModule.INVOKABLE_METHODS.add(hash);
        try {
            // Invokable but not whitelisted gives code 2.
            assertEquals(2, code(module.invoke("testOnlyMethod", "{}")));
            SdkConfig.whiteList.add(hash);
            // Whitelisted, but a request flagged as an external call is still answered with code
            // 2.
            assertEquals(2, code(module.invoke("testOnlyMethod", "{\"_zx_external_call\":true}")));
            try {
                // Both checks pass, so the call goes on to reflection. No such method exists, and
                // the NoSuchMethodException comes back wrapped.
                module.invoke("testOnlyMethod", "{}");
                fail();
            } catch (ZXModuleInvokeException e) {
                assertTrue(e.getCause() instanceof NoSuchMethodException);
            }
        } finally {
            UaidModule.INVOKABLE_METHODS.remove(hash);
            SdkConfig.whiteList.remove(hash);
        }
        try {
            module.invoke(null, "{}");
            fail();
        } catch (ZXModuleInvokeException e) {
            assertTrue(e.getMessage().startsWith("Cannot invoke null"));
        }
    }

    @Test
    public void moduleMethodsAnswerTheirJson() throws Exception {
        // isDebug true answers exactly {"code":0} and sets DebugConfig.debug.
        assertEquals("{\"code\":0}", module.f30c3b906fa3a6c10("{\"isDebug\":true}"));
        assertTrue(DebugConfig.debug);
        // A request without isDebug gives code 1 and leaves the flag as it was.
        assertEquals(1, code(module.f30c3b906fa3a6c10("{}")));
        assertTrue(DebugConfig.debug);

        assertEquals(0, code(module.f83e1f70a049353e0("{\"version\":\"1.2\",\"channelId\":\"c7\"}")));
        assertEquals("1.2", SdkConfig.appVersion);
        assertEquals("c7", SdkConfig.channelId);
        try {
            // Without "version" a JSONException escapes, and the channel set before stays "c7".
            module.f83e1f70a049353e0("{\"channelId\":\"c8\"}");
            fail();
        } catch (JSONException expected) {
            assertEquals("c7", SdkConfig.channelId);
        }

        // For an empty request the answer is a fixed false with code 0.
        JSONObject fixedFalse = new JSONObject(module.f182215c3273d3c96("{}"));
        assertFalse(fixedFalse.getBoolean("data"));
        assertEquals(0, fixedFalse.getInt("code"));
        assertEquals("{\"data\":\"lib not work\",\"code\":1}", module.f888db8aca12678cf("{}"));
    }

    @Test
    public void cachedZidFollowsTheExpiryRule() throws Exception {
        // A zid ends in "-<expiry epoch seconds>". This one expires an hour from now, so it is
        // answered.
        String valid = "a1b2-" + (System.currentTimeMillis() / 1000 + 3600);
        SdkConfig.zid = valid;
        assertEquals(valid, new JSONObject(cachedZid(false)).getString("data"));
        // An expiry 1000 s after the epoch has long passed, so no data is answered unless
        // allowExpired is true.
        SdkConfig.zid = "a1b2-1000";
        assertFalse(new JSONObject(cachedZid(false)).has("data"));
        assertEquals("a1b2-1000", new JSONObject(cachedZid(true)).getString("data"));
        // A suffix that is not a number counts as not valid.
        SdkConfig.zid = "no-expiry";
        assertFalse(new JSONObject(cachedZid(false)).has("data"));
        // Reset so other tests don't read this zid.
        SdkConfig.zid = null;
    }

    private String cachedZid(boolean allowExpired) throws JSONException {
        return module.ffd39c63f1732f201("{\"allowExpired\":" + allowExpired + "}");
    }
}
