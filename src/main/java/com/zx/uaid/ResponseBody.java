package com.zx.uaid;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The body of a response, read once from its stream.
 */
public final class ResponseBody {
    public final MediaTypes type;
    public final long contentLength;
    private final InputStream stream;

    private ResponseBody(MediaTypes type, long contentLength, InputStream stream) {
        this.type = type;
        this.contentLength = contentLength;
        this.stream = stream;
    }

    public static ResponseBody create(MediaTypes type, long contentLength, InputStream stream) {
        return new ResponseBody(type, contentLength, stream);
    }

    /**
     * Reads the whole body as text in the type's charset and closes the stream; no stream gives "".
     */
    public String string() throws IOException {
        // The stream is null when the connection gave no error stream; the body then reads as
        // empty.
        if (stream == null) {
            return "";
        }
        // The stream is closed after this read, so the body's text is available once.
        try (InputStream in = stream) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            // Decoded only after every byte is read, so a multi-byte character split across
            // buffers stays whole.
            return new String(out.toByteArray(), type.charset);
        }
    }
}
