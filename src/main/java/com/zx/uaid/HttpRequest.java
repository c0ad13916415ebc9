/*
 * Fixed snapshot of a request taken from the builder's public fields. The headers are copied into
 * a new insertion-ordered map, so later changes to the builder don't reach the request.
 */
package com.zx.uaid;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One HTTP request, built with HttpRequestBuilder.
 */
public final class HttpRequest {
    public final String url;
    public final String method;
    public final String tag;
    public final RequestBody body;
    public final Map<String, String> headers;

    public HttpRequest(HttpRequestBuilder builder) {
        this.url = builder.url;
        this.method = builder.method;
        this.tag = builder.tag;
        this.body = builder.body;
        this.headers = new LinkedHashMap<>(builder.headers);
    }

    public static final class HttpRequestBuilder {
        public String url;
        /**
         * GET unless the caller sets another method.
         */
        public String method = "GET";
        public String tag;
        public RequestBody body;
        public final Map<String, String> headers = new LinkedHashMap<>();

        /**
         * Returns the builder so that calls can be chained.
         */
        public HttpRequestBuilder url(String url) {
            this.url = url;
            return this;
        }
    }
}
