package com.zx.uaid;

/**
 * Makes HTTP calls with one config.
 */
public final class HttpClient {
    /**
     * Shared by every call made with this client.
     */
    public final HttpClientConfig config;

    public HttpClient(HttpClientConfig config) {
        this.config = config;
    }
}
