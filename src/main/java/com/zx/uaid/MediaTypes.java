/*
 * Keeps a content-type string as it is, along with the charset named by its charset parameter, or
 * UTF-8 when it names none.
 */
package com.zx.uaid;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * A content type, such as "application/json; charset=utf-8", with its charset.
 */
public final class MediaTypes {
    public final String value;
    public final Charset charset;

    private MediaTypes(String value, Charset charset) {
        this.value = value;
        this.charset = charset;
    }

    public static MediaTypes parse(String value) {
        Charset charset = StandardCharsets.UTF_8;
        for (String part : value.split(";")) {
            String param = part.trim();
            // Each part is trimmed and matched without case, so "text/html; Charset=ISO-8859-1"
            // gives ISO-8859-1. When several parts name a charset, the last one wins.
            if (param.toLowerCase(Locale.ROOT).startsWith("charset=")) {
                charset = Charset.forName(param.substring("charset=".length()));
            }
        }
        return new MediaTypes(value, charset);
    }
}
