/*
 * Performs one blocking HTTP exchange. It opens the connection, applies the config's timeouts and
 * the request's method and headers, writes the body if there is one, then wraps the status code,
 * headers and body stream in a Response.
 */
package com.zx.uaid;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Sends one request over HttpURLConnection and returns its response, error statuses included.
 */
public final class HttpExecutor {
    private final HttpClientConfig config;
    private final HttpRequest request;

    public HttpExecutor(HttpClientConfig config, HttpRequest request) {
        this.config = config;
        this.request = request;
    }

    public Response execute() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        connection.setConnectTimeout(config.connectTimeoutMs);
        connection.setReadTimeout(config.readTimeoutMs);
        connection.setRequestMethod(request.method);
        for (Map.Entry<String, String> header : request.headers.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        // A null body writes no output and sets no Content-Type, as for the default GET.
        if (request.body != null) {
            connection.setDoOutput(true);
            // Set after the request's own headers, so the body's type replaces any Content-Type
            // header given earlier.
            connection.setRequestProperty("Content-Type", request.body.type.value);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request.body.bytes);
            }
        }
        // Blocks until the server answers.
        int code = connection.getResponseCode();
        String contentType = connection.getContentType();
        // Codes below 400 are read from the input stream and codes of 400 and up from the error
        // stream. When the server sends no content type, the body is read as UTF-8 text.
        ResponseBody body = ResponseBody.create(
                MediaTypes.parse(contentType != null ? contentType : "text/plain; charset=utf-8"),
                connection.getContentLength(),
                code < HttpURLConnection.HTTP_BAD_REQUEST ? connection.getInputStream() : connection.getErrorStream());
        return new Response(code, connection.getHeaderFields(), body);
    }
}
