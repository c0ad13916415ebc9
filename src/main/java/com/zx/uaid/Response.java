package com.zx.uaid;

import java.util.List;
import java.util.Map;

/**
 * An HTTP response: status code, headers and body.
 */
public final class Response {
    public final int code;
    public final ResponseBody body;
    private final Map<String, List<String>> headers;

    public Response(int code, Map<String, List<String>> headers, ResponseBody body) {
        this.code = code;
        this.headers = headers;
        this.body = body;
    }

    /**
     * The first value of the header, matched without case, or null.
     */
    public String header(String name) {
        // Header names are compared without case, as HTTP requires; the null key HttpURLConnection
        // uses for the status line never matches.
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            // An entry with no values is skipped.
            if (name.equalsIgnoreCase(entry.getKey()) && !entry.getValue().isEmpty()) {
                return entry.getValue().get(0);
            }
        }
        return null;
    }
}
