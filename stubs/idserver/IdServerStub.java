package idserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zx.uaid.HashUtil;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.SecretKey;

/**
 * Stand-in, not part of the app: the servers that the device-ID module (com.zx.uaid) calls and
 * that can't be had here, on a free port of 127.0.0.1, written from what the module sends and
 * reads. Tests start it and point SdkConfig.portalUrl and SdkConfig.idServerUrl at baseUrl().
 * <ul>
 * <li>GET /api: the carrier's portal; answers the address of its auth service as "authurl".</li>
 * <li>GET /auth/api: the auth service; issues a fresh code per request and remembers it.</li>
 * <li>POST /sdk/uaid/get: the ID server; decrypts the request (HashUtil's scheme, keyed from the
 * Udid-Iv and Udid-Lid headers) and answers, encrypted, a UAID derived from the lid and a code it
 * issued, each code once; anything else gets status 403 and the Udid-Error-* headers.</li>
 * <li>POST /sdk/zid/get: the ID server; issues a new zid, "&lt;id&gt;-&lt;expiry epoch seconds&gt;",
 * valid for a day.</li>
 * </ul>
 */
public final class IdServerStub implements AutoCloseable {
    private static final String LABEL = "UDID_ENC_AUTHTAG";
    private static final long ZID_LIFETIME_SECONDS = 86400;

    private final HttpServer server;
    private final Set<String> issuedCodes = ConcurrentHashMap.newKeySet();
    private final SecureRandom random = new SecureRandom();

    public IdServerStub() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api", exchange ->
                send(exchange, 200, "{\"authurl\":" + JSONObject.quote(baseUrl() + "/auth") + "}"));
        server.createContext("/auth/api", exchange -> {
            String code = randomHex(8);
            issuedCodes.add(code);
            send(exchange, 200, "{\"code\":" + JSONObject.quote(code) + "}");
        });
        server.createContext("/sdk/uaid/get", exchange -> answerEncrypted(exchange, true));
        server.createContext("/sdk/zid/get", exchange -> answerEncrypted(exchange, false));
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void answerEncrypted(HttpExchange exchange, boolean uaid) throws IOException {
        try {
            String lid = exchange.getRequestHeaders().getFirst("Udid-Lid");
            byte[] iv = Base64.getDecoder().decode(exchange.getRequestHeaders().getFirst("Udid-Iv"));
            SecretKey key = HashUtil.generateKey(iv, lid);
            byte[] sealed;
            try (InputStream in = exchange.getRequestBody()) {
                sealed = Base64.getDecoder().decode(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            JSONObject request = new JSONObject(HashUtil.decrypt(sealed, key, LABEL));
            JSONObject answer = new JSONObject();
            if (uaid) {
                String code = request.getJSONObject("getUAIDData").getString("code");
                if (!issuedCodes.remove(code)) {
                    sendError(exchange, "40301", "unknown code");
                    return;
                }
                answer.put("uaid", HashUtil.hash(lid + ":" + code, "SHA-256").substring(0, 32));
            } else {
                long expiry = System.currentTimeMillis() / 1000L + ZID_LIFETIME_SECONDS;
                answer.put("zid", randomHex(16) + "-" + expiry);
            }
            byte[] data = HashUtil.encrypt(answer.toString(), key, LABEL);
            send(exchange, 200, new JSONObject().put("data", Base64.getEncoder().encodeToString(data)).toString());
        } catch (Exception e) {
            sendError(exchange, "40001", "bad request: " + e.getMessage());
        }
    }

    private void sendError(HttpExchange exchange, String code, String message) throws IOException {
        exchange.getResponseHeaders().add("Udid-Error-Code", code);
        exchange.getResponseHeaders().add("Udid-Error-Message", message);
        send(exchange, 403, "{}");
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String randomHex(int bytes) {
        byte[] value = new byte[bytes];
        random.nextBytes(value);
        return HashUtil.toHex(value);
    }
}
