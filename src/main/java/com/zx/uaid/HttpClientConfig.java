package com.zx.uaid;

/**
 * Timeouts of the module's HTTP calls, and the shared client.
 */
public final class HttpClientConfig {
    /**
     * The shared client, with the builder's defaults of 7 seconds for each timeout.
     */
    public static final HttpClient client = new HttpClient(new HttpClientConfig(new HttpClientConfigBuilder()));

    public final int connectTimeoutMs;
    public final int readTimeoutMs;

    public HttpClientConfig(HttpClientConfigBuilder builder) {
        this.connectTimeoutMs = builder.connectTimeoutMs;
        this.readTimeoutMs = builder.readTimeoutMs;
    }

    /**
     * Sends the request's IV, and the lid that the server derives the key from with it.
     */
    public static void addHeader(HttpRequest.HttpRequestBuilder builder, String iv) {
        // Both headers go on every request given an IV; the lid is made and stored on first use.
        builder.headers.put("Udid-Iv", iv);
        builder.headers.put("Udid-Lid", SdkConfig.getLid(SdkConfig.LID_KEY));
    }

    public static final class HttpClientConfigBuilder {
        /**
         * Both timeouts are in milliseconds.
         */
        public int connectTimeoutMs = 7000;
        public int readTimeoutMs = 7000;
    }
}
