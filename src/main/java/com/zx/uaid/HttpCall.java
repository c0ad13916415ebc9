/*
 * Pairs a client with one request; execute runs the request synchronously through a new
 * HttpExecutor that uses the client's timeouts.
 */
package com.zx.uaid;

import java.io.IOException;

/**
 * One request made with a client.
 */
public final class HttpCall {
    private final HttpClient client;
    private final HttpRequest request;

    public HttpCall(HttpClient client, HttpRequest request) {
        this.client = client;
        this.request = request;
    }

    public Response execute() throws IOException {
        return new HttpExecutor(client.config, request).execute();
    }
}
