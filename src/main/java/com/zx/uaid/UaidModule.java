/*
 * Exposes a few JSON-in, JSON-out operations that callers reach by a short hash of the method
 * name: invoke and invokeAsync check the hash against INVOKABLE_METHODS, then against a whitelist
 * picked by the "_zx_external_call" flag, then call the matching "f"-prefixed method by
 * reflection. The one asynchronous operation fetches an ID on the shared executor in two HTTP
 * steps: the portal URL returns JSON with an "authurl", and a request to that URL returns JSON
 * whose "code" is the result. When Wi-Fi state and network-change permissions are both held,
 * requestUaidOverMobileNet forces a cellular network and MobileNetworkCallback makes both requests
 * on it; otherwise the static HttpExecutor path uses the default route. Configuration and cached
 * values are read from and written to the static SdkConfig.
 */
package com.zx.uaid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;

import com.zx.module.base.Callback;
import com.zx.module.exception.ZXModuleInvokeException;

import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class UaidModule {

    /**
     * Each entry is the 16-character form that buildMethodHash gives for a callable method name; a
     * hash missing here is rejected with code 3 before any whitelist is consulted.
     */
    public static final Set<String> INVOKABLE_METHODS;

    static {
        // Runs once when the class loads, so SdkConfig carries these type and version strings
        // before any method of the module is called.
        SdkConfig.sdkType = "core-n";
        SdkConfig.sdkVersion = "2.0.2.5120";

        INVOKABLE_METHODS = new HashSet<String>();
        INVOKABLE_METHODS.add("fd39c63f1732f201");
        INVOKABLE_METHODS.add("182215c3273d3c96");
        INVOKABLE_METHODS.add("30c3b906fa3a6c10");
        INVOKABLE_METHODS.add("83e1f70a049353e0");
        INVOKABLE_METHODS.add("a14a9b473d09b4a4");
        INVOKABLE_METHODS.add("888db8aca12678cf");

        // Only five of the six invokable hashes are added to whiteList here; a14a9b473d09b4a4,
        // whose method takes a Callback, is not among them, so a non-external invokeAsync for it
        // passes only if SdkConfig.whiteList holds it by another route.
        SdkConfig.whiteList.add("fd39c63f1732f201");
        SdkConfig.whiteList.add("182215c3273d3c96");
        SdkConfig.whiteList.add("30c3b906fa3a6c10");
        SdkConfig.whiteList.add("83e1f70a049353e0");
        SdkConfig.whiteList.add("888db8aca12678cf");
    }

    /**
     * How long a lookup waits for a cellular network, as long as one HTTP connect.
     */
    private static final int CELLULAR_REQUEST_TIMEOUT_MS = 7000;

    public DeviceIdStore delegate;

    /**
     * Empty interface used only as the declared type of MobileNetworkCallback.callback; the one
     * shown construction passes a ResultCallbackWrapper, and both callback methods cast back to
     * that type before reporting.
     */
    public interface UaidCallback {
    }

    /**
     * Inner class, so it is created through uaidModule.new; it makes both lookup requests on the
     * granted cellular Network so the traffic bypasses a connected Wi-Fi link.
     */
    @SuppressLint("NewApi")
    public class MobileNetworkCallback extends ConnectivityManager.NetworkCallback {

        public ConnectivityManager connectivityManager;
        public UaidCallback callback;

        public MobileNetworkCallback(ConnectivityManager connectivityManager, UaidCallback callback) {
            this.connectivityManager = connectivityManager;
            this.callback = callback;
        }

        /**
         * Reports exactly once per outcome: 0 with the raw "code" on success, 4 on any thrown
         * failure; unlike the HttpExecutor path, the code is not passed through
         * UaidFetcher.fetchUaid.
         */
        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);
            ZxLogger.info("zx 网络切换: 使用移动网络访问");

            // With a null manager nothing is requested and no report is ever made, so the caller's
            // listener is not called.
            if (connectivityManager != null) {
                try {
                    String unicomUAIDNisportalUrl = getUnicomUAIDRequestUrl(SdkConfig.portalUrl);
                    ZxLogger.info("unicomUAIDNisportalUrl: " + unicomUAIDNisportalUrl);
                    // network.openConnection binds this socket to the cellular Network regardless
                    // of the device's default route.
                    HttpURLConnection urlConnection = (HttpURLConnection) network.openConnection(new URL(unicomUAIDNisportalUrl));
                    urlConnection.setConnectTimeout(7000);
                    urlConnection.setReadTimeout(7000);
                    urlConnection.connect();
                    int responseCode = urlConnection.getResponseCode();
                    // A non-200 reply is read from the error stream, so an error body that is JSON
                    // still gets parsed and its missing "authurl" leads to the failure report.
                    ResponseBody responseBody = ResponseBody.create(
                            MediaTypes.parse("text/json; charset=utf-8"),
                            urlConnection.getContentLength(),
                            responseCode == HttpURLConnection.HTTP_OK ? urlConnection.getInputStream() : urlConnection.getErrorStream());

                    // A body that is not a JSON object throws JSONException here, which the catch
                    // below turns into report 4.
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    String authUrl = jsonObject.optString("authurl");
                    if (!TextUtils.isEmpty(authUrl)) {
                        String unicomUAIDAuthUrl = getUnicomUAIDRequestUrl(authUrl);
                        ZxLogger.info("unicomUAIDAuthUrl: " + unicomUAIDAuthUrl);
                        HttpURLConnection authConnection = (HttpURLConnection) network.openConnection(new URL(unicomUAIDAuthUrl));
                        authConnection.setConnectTimeout(7000);
                        authConnection.setReadTimeout(7000);
                        authConnection.connect();
                        responseCode = authConnection.getResponseCode();
                        ResponseBody authResponseBody = ResponseBody.create(
                                MediaTypes.parse("text/json; charset=utf-8"),
                                authConnection.getContentLength(), responseCode == HttpURLConnection.HTTP_OK ? authConnection.getInputStream() : authConnection.getErrorStream());
                        JSONObject authObj = new JSONObject(authResponseBody.string());
                        // getString throws when "code" is absent, so a reply without it also ends
                        // in report 4 instead of reporting an empty ID.
                        String unicomUAID = authObj.getString("code");
                        ZxLogger.info("unicomUAID code: " + unicomUAID);
                        // Unregistering before the report releases the cellular request, so the
                        // system does not deliver onAvailable again for this lookup.
                        connectivityManager.unregisterNetworkCallback(this);//取消监听

                        ((ResultCallbackWrapper) callback).report(0, unicomUAID);
                    } else {
                        // An empty or missing "authurl" throws with the whole portal JSON as the
                        // message, which is logged by the catch below.
                        throw new RuntimeException(jsonObject.toString());
                    }
                } catch (Throwable e) {
                    // Catches every step above (URL building, connection, I/O and JSON), always
                    // unregisters, then reports 4 with a fixed message.
                    ZxLogger.logThrowable(e);
                    connectivityManager.unregisterNetworkCallback(this);//取消监听
                    ((ResultCallbackWrapper) callback).report(4, "网络切换: 使用移动网络访问失败");

                }
            }
        }

        /**
         * No cellular network came within the request's timeout; the request is already released.
         */
        @Override
        public void onUnavailable() {
            super.onUnavailable();
            ((ResultCallbackWrapper) callback).report(4, "网络切换: 使用移动网络访问失败");
        }
    }

    /**
     * Produces {"data": data, "code": code}; with org.json, putting a null data removes the key,
     * so a null data gives just {"code": code}.
     */
    public final String buildResponse(String data, int code) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("data", data);
        jsonObject.put("code", code);
        return jsonObject.toString();
    }

    /**
     * request_id 为 "lid-当前天数" 的 SHA256 十六进制前16位
     */
    private static String getUnicomUAIDRequestUrl(String prefix) {
        // Example: at 172,800,000 ms the division gives 172,800 s and then day 2, so the hashed
        // text is "<lid>-2"; the request_id therefore stays the same through each UTC day and
        // changes at midnight UTC.
        StringBuilder stringBuilder = new StringBuilder();
        String currentLid = SdkConfig.getLid(SdkConfig.LID_KEY);
        long currentTimeDays = System.currentTimeMillis() / 1000 / 86400;
        stringBuilder.append(currentLid).append("-").append(currentTimeDays);
        String requestId;
        try {
            requestId = HashUtil.toHex(HashUtil.digest("SHA256", stringBuilder.toString().getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            // Turns the checked exception into an unchecked one, so callers see it through their
            // generic Throwable or Exception handlers.
            throw new RuntimeException("sha256String fail", e);
        }
        requestId = requestId.substring(0, 16);
        ZxLogger.info("getUnicomUAIDRequestUrl: prefix=" + prefix + ", lid=" + currentLid + ", request_id=" + requestId);
        // Both portal and auth URLs are built here, so each of the two requests carries the same
        // request_id within one day.
        return prefix + "/api?appid=YOUR_APP_ID&request_id=" + requestId;
    }


    /**
     * Ignores its argument and always answers {"data": false, "code": 0}.
     */
    public String f182215c3273d3c96(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("data", false);
        jsonObject.put("code", 0);
        return jsonObject.toString();
    }


    /**
     * 设置是否开启调试模式
     */
    public String f30c3b906fa3a6c10(String json) throws JSONException {
        JSONObject jsonObject;
        // A missing or non-boolean "isDebug", or malformed JSON, lands in the catch and returns
        // code 1 with the exception message; success returns only {"code": 0} with no data key.
        try {
            jsonObject = new JSONObject(json);
            boolean isDebug = jsonObject.getBoolean("isDebug");
            Log.d("setDebug", "isDebug: " + isDebug);
            DebugConfig.debug = isDebug;

            JSONObject returnObject = new JSONObject();
            returnObject.put("code", 0);

            return returnObject.toString();
        } catch (Throwable e) {
            Log.e("ZXCoreModule setDebug", e.getMessage());
            return buildResponse(e.getMessage(), 1);
        }
    }


    /**
     * Returns void, so invokeAsync gets null back from Method.invoke; the real result reaches
     * listener later from the executor thread or the network callback.
     */
    public void fa14a9b473d09b4a4(String json, final Callback listener) {
        ZxLogger.info("getUAID:" + json + "with cb");
        TaskDispatcher.Holder.INSTANCE.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    boolean wifiState = DeviceUtils.hasPermission(SdkConfig.context, "android.permission.ACCESS_WIFI_STATE", false);
                    boolean changeState = DeviceUtils.hasPermission(SdkConfig.context, "android.permission.CHANGE_NETWORK_STATE", false);
                    // The cellular path is taken only when both permissions are held; lacking
                    // either, the lookup goes over the default route.
                    if (wifiState && changeState) {
                        requestUaidOverMobileNet(UaidModule.this, listener);
                    } else {
                        ZxLogger.info("开始执行getUAID333");
                        requestUnicomUaid(UaidModule.this, listener);
                    }
                } catch (Throwable e) {
                    ZxLogger.debug("getUAID error:" + e);
                    // With a null listener the error is only logged and the caller never hears
                    // back.
                    if (listener != null) {
                        try {
                            listener.callback(buildResponse(e.getMessage(), 1));
                        } catch (JSONException ex) {
                            ZxLogger.logThrowable(ex);
                        }
                    }
                }
            }
        });
    }

    /**
     * 设置设备的一些基本信息
     */
    public String f83e1f70a049353e0(String json) throws JSONException {
        // Malformed JSON or a missing "version" throws JSONException out of this method; invoke
        // then wraps it in ZXModuleInvokeException.
        JSONObject jsonObject = new JSONObject(json);

        SdkConfig.appVersion = jsonObject.getString("version");

        jsonObject.optString("channelName", "");

        // A missing channelId stores an empty string, not null, in SdkConfig.channelId.
        SdkConfig.channelId = jsonObject.optString("channelId", "");

        return buildResponse("", 0);
    }

    /**
     * Reports 2 without any request when Wi-Fi is off or has no address; otherwise the outcome
     * arrives through MobileNetworkCallback as 0 or 4.
     */
    public static void requestUaidOverMobileNet(UaidModule uaidModule, Callback listener) {

        ZxLogger.info("getUAID:getUAIDWithMobileNet with cb");
        final Context context = SdkConfig.context;
        ResultCallbackWrapper cbw = new ResultCallbackWrapper(uaidModule, listener);
        if (!((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).isWifiEnabled()) {
            cbw.report(2, "zx 网络切换: 直接可以使用移动网络访问");
            ZxLogger.info("zx 网络切换: 直接可以使用移动网络访问");
            return;
        }

        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // A null WifiInfo is treated like an unassigned address (0), so both cases take the early
        // return below.
        int ip = wifiInfo == null ? 0 : wifiInfo.getIpAddress();

        // Example: Wi-Fi enabled but not yet associated gives ip 0, so the code reports 2 instead
        // of asking for a cellular network.
        if (!wifiManager.isWifiEnabled() || ip == 0) {
            //只使用移动网络访问
            cbw.report(2, "zx 网络切换: 直接可以使用移动网络访问");
            ZxLogger.info("zx 网络切换: 直接可以使用移动网络访问");
            return;
        }

        //Wi-Fi已连接时申请蜂窝网络,绕过Wi-Fi访问
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Asks for a network that has internet capability and cellular transport.
        NetworkRequest.Builder builder = new NetworkRequest.Builder();
        builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        NetworkRequest request = builder.build();
        // The request stays active until the callback unregisters itself in onAvailable. Without a
        // cellular network within the timeout, onUnavailable reports the failure.
        connectivityManager.requestNetwork(request, uaidModule.new MobileNetworkCallback(connectivityManager, cbw), CELLULAR_REQUEST_TIMEOUT_MS);
    }

    /**
     * Runs synchronously on the calling thread, which here is the executor thread; any exception
     * goes back to fa14a9b473d09b4a4's catch and becomes a code 1 response.
     */
    public static void requestUnicomUaid(UaidModule uaidModule, Callback cb) throws Exception {
        HttpClientConfig.HttpClientConfigBuilder configBuilder = new HttpClientConfig.HttpClientConfigBuilder();
        // A builder left untouched gives the client its default settings, shared by both requests
        // below.
        HttpClientConfig config = new HttpClientConfig(configBuilder);

        HttpRequest.HttpRequestBuilder nisRequestBuilder = new HttpRequest.HttpRequestBuilder();
        String unicomUAIDNisportalUrl = getUnicomUAIDRequestUrl(SdkConfig.portalUrl);
        ZxLogger.info("unicomUAIDNisportalUrl: " + unicomUAIDNisportalUrl);
        nisRequestBuilder.url(unicomUAIDNisportalUrl);
        nisRequestBuilder.method = "GET";
        nisRequestBuilder.tag = "unicom uaid nisportal api";
        HttpRequest nisRequest = new HttpRequest(nisRequestBuilder);

        HttpExecutor nisExecutor = new HttpExecutor(config, nisRequest);

        // The portal body is read fully as a string and must parse as a JSON object, or
        // JSONException propagates.
        String responseBodyString = nisExecutor.execute().body.string();
        JSONObject nisObj = new JSONObject(responseBodyString);
        String authUrl = nisObj.optString("authurl");

        if (!TextUtils.isEmpty(authUrl)) {
            HttpRequest.HttpRequestBuilder authRequestBuilder = new HttpRequest.HttpRequestBuilder();
            String unicomUAIDAuthUrl = getUnicomUAIDRequestUrl(authUrl);
            ZxLogger.info("unicomUAIDAuthUrl: " + unicomUAIDAuthUrl);
            authRequestBuilder.url(unicomUAIDAuthUrl);
            authRequestBuilder.method = "GET";
            authRequestBuilder.tag = "unicom uaid auth api";
            HttpRequest authRequest = new HttpRequest(authRequestBuilder);
            HttpExecutor authExecutor = new HttpExecutor(config, authRequest);
            JSONObject authObj = new JSONObject(authExecutor.execute().body.string());
            String unicomUAID = authObj.getString("code");
            ZxLogger.info("unicomUAID code: " + unicomUAID);

            // The raw "code" is turned into the delivered value by UaidFetcher.fetchUaid before
            // being wrapped with code 0.
            String unicomUAIDEntity = UaidFetcher.fetchUaid(unicomUAID);

            cb.callback(uaidModule.buildResponse(unicomUAIDEntity, 0));
        } else {
            // As in the cellular path, an empty "authurl" fails with the portal JSON as the
            // message.
            throw new RuntimeException(nisObj.toString());
        }
    }



    /**
     * 返回缓存的zid;不允许过期时,zid已过期或无法判断是否过期则返回null
     */
    public String ffd39c63f1732f201(String json) throws JSONException {
        // "allowExpired" is required; without it getBoolean throws JSONException and the call
        // fails.
        boolean allowExpired = new JSONObject(json).getBoolean("allowExpired");
        String zid;
        if (!allowExpired) {
            String cachedZid = SdkConfig.zid;
            if (!TextUtils.isEmpty(cachedZid)) {
                boolean expired;
                try {
                    // "-"后第二段为过期时间(秒)
                    long expireTime = Long.parseLong(cachedZid.split("-")[1]) * 1000L;
                    expired = System.currentTimeMillis() >= expireTime;
                } catch (Exception e) {
                    ZxLogger.debug("zid判断过期异常:" + cachedZid + ", err :" + e.getMessage());
                    expired = true;
                }
                // Expiry is judged from SdkConfig.zid, while the returned value comes from
                // SdkConfig.getZid().
                zid = expired ? null : SdkConfig.getZid();
            } else {
                zid = null;
            }
        } else {
            // When expired values are allowed, whatever getZid() returns is passed on without any
            // check.
            zid = SdkConfig.getZid();
        }
        // A null zid yields {"code": 0} with no "data" key.
        return buildResponse(zid, 0);
    }


    /**
     * 通过反射调用核心sdk的方法
     *
     * @param method 调用核心sdk的方法名称
     * @param json   调用方法携带的参数
     * @return 返回给调用方的参数数据
     */
    public String invoke(String method, String json) throws ZXModuleInvokeException {
        // Checks run in this order: hash in INVOKABLE_METHODS (else 3), JSON parse, whitelist for
        // the caller kind (else 2), then reflective call; json must be a valid JSON object even
        // for methods that ignore it.
        try {
            String methodHash = buildMethodHash(method);
            if (!INVOKABLE_METHODS.contains(methodHash)) {
                return buildResponse(method + "not in invokableMethods", 3);
            }
            JSONObject jsonObject = new JSONObject(json);
            boolean isExternalCall = jsonObject.optBoolean("_zx_external_call");

            if (isExternalCall) {
                if (!SdkConfig.externalWhiteList.contains(methodHash)) {
                    return buildResponse(method + "not in whiteList", 2);
                }
            } else {
                if (!SdkConfig.whiteList.contains(methodHash)) {
                    return buildResponse(method + "not in whiteList", 2);
                }
            }
            // Example: the hash "fd39c63f1732f201" resolves to ffd39c63f1732f201; only
            // single-String signatures are looked up, so the Callback-taking method cannot be
            // reached through invoke.
            String realMethodName = "f" + methodHash;
            Method f = UaidModule.class.getDeclaredMethod(realMethodName, String.class);
            f.setAccessible(true);
            return (String) f.invoke(this, json);
        } catch (Exception e) {
            ZxLogger.logThrowable(e);
            throw new ZXModuleInvokeException("Cannot invoke " + method + ", nested exception is " + e.getMessage(), e);
        }
    }

    /**
     * Rejections are both sent to cb and returned; a null cb makes the rejection throw, and that
     * is wrapped like any other failure.
     */
    public String invokeAsync(String method, String json, Callback cb) throws ZXModuleInvokeException {
        try {
            String methodHash = buildMethodHash(method);
            if (!INVOKABLE_METHODS.contains(methodHash)) {
                String invokeAsyncErrorStr = buildResponse(method + "not in invokableMethods", 3);
                cb.callback(invokeAsyncErrorStr);
                return invokeAsyncErrorStr;
            }
            JSONObject jsonObject = new JSONObject(json);
            boolean isExternalCall = jsonObject.optBoolean("_zx_external_call");

            if (isExternalCall) {
                if (!SdkConfig.externalWhiteList.contains(methodHash)) {
                    String invokeAsyncErrorStr = buildResponse(method + "not in whiteList", 2);
                    cb.callback(invokeAsyncErrorStr);
                    return invokeAsyncErrorStr;
                }
            } else {
                if (!SdkConfig.whiteList.contains(methodHash)) {
                    String invokeAsyncErrorStr = buildResponse(method + "not in whiteList", 2);
                    cb.callback(invokeAsyncErrorStr);
                    return invokeAsyncErrorStr;
                }
            }
            ZxLogger.info("开始执行invokeAsync" + ": method:" + method + "; " + json + ":cb");
            String realMethodName = "f" + methodHash;
            // Looks up the (String, Callback) signature, which among the methods here only
            // fa14a9b473d09b4a4 has.
            Method f = UaidModule.class.getDeclaredMethod(realMethodName, String.class, Callback.class);
            f.setAccessible(true);

            return (String) f.invoke(this, json, cb);
        } catch (Exception e) {
            ZxLogger.debug("开始执行invokeAsync" + e.getMessage());
            throw new ZXModuleInvokeException("Cannot invokeAsync " + method + ", nested exception is " + e.getMessage(), e);
        }
    }

    /**
     * Keeps the first 16 characters of HashUtil.hash, matching the length of the entries in
     * INVOKABLE_METHODS and the whitelists.
     */
    private String buildMethodHash(String method) {
        return HashUtil.hash(method, "SHA256").substring(0, 16);
    }


    /**
     * Always answers code 1 with the fixed data text, whatever json holds.
     */
    public String f888db8aca12678cf(String json) throws JSONException {
        return buildResponse("lib not work", 1);
    }
}
