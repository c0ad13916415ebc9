package com.zx.uaid;

/**
 * The body of a request: its type and bytes.
 */
public final class RequestBody {
    public final MediaTypes type;
    public final byte[] bytes;

    private RequestBody(MediaTypes type, byte[] bytes) {
        this.type = type;
        this.bytes = bytes;
    }

    public static RequestBody create(MediaTypes type, String text) {
        // The text is encoded in the type's charset, which is UTF-8 when the type names none.
        return new RequestBody(type, text.getBytes(type.charset));
    }
}
