package com.zx.uaid;

import android.util.Base64;

import java.net.HttpURLConnection;
import java.security.SecureRandom;

import javax.crypto.SecretKey;

import org.json.JSONObject;

public class UaidFetcher {
    public static String fetchUaid(String authCode) throws Exception {
        // get a uaid from unicom
        JSONObject getUaidData = new JSONObject();

        getUaidData.put("type", "unicom");
        getUaidData.put("code", authCode);

        // Timestamp in whole seconds as a string, e.g. 1700000000123 ms becomes "1700000000".
        getUaidData.put("timestamp", "" + System.currentTimeMillis() / 1000L);

        JSONObject resultJson = post(SdkConfig.idServerUrl + "/sdk/uaid/get", "getUAIDData", getUaidData, "uaid get api");
        return resultJson.getString("uaid");
    }

    /**
     * Sends requestData under dataKey, beside the lid and zid, encrypted to the ID server at url, and
     * returns the decrypted answer.
     */
    static JSONObject post(String url, String dataKey, JSONObject requestData, String tag) throws Exception {
        HttpRequest.HttpRequestBuilder builder = new HttpRequest.HttpRequestBuilder();

        // A fresh random 16-byte IV per call feeds key derivation with the lid, and is sent Base64
        // encoded in a header.
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        // Each call keeps its own key, so overlapping calls decrypt their own replies.
        SecretKey secretKey = HashUtil.generateKey(iv, SdkConfig.getLid(SdkConfig.LID_KEY));

        String encodeIv = Base64.encodeToString(iv, Base64.NO_WRAP);

        HttpClientConfig.addHeader(builder, encodeIv);
        builder.url(url);
        builder.method = "POST";
        MediaTypes mediaType = MediaTypes.parse("application/json; charset=utf-8");

        JSONObject bodyJson = new JSONObject();

        JSONObject ctxJson = new JSONObject();

        ctxJson.put("lid", SdkConfig.getLid(SdkConfig.LID_KEY));
        ctxJson.put("zid", SdkConfig.zid);

        bodyJson.put("ctx", ctxJson);

        bodyJson.put(dataKey, requestData);

        // The whole JSON body is encrypted and sent as Base64 text; the same key and tag label
        // decrypt the reply.
        byte[] encryptData = HashUtil.encrypt(bodyJson.toString(), secretKey, "UDID_ENC_AUTHTAG");
        String base64Data = Base64.encodeToString(encryptData, Base64.NO_WRAP);

        builder.body = RequestBody.create(mediaType, base64Data);

        builder.tag = tag;
        HttpClient client = HttpClientConfig.client;
        HttpRequest request = new HttpRequest(builder);
        Response response = new HttpCall(client, request).execute();
        // Any status other than 200 throws, carrying the server's error headers, which may be
        // null.
        if (response.code != HttpURLConnection.HTTP_OK) {
            String errCode = response.header("Udid-Error-Code");
            String errMsg = response.header("Udid-Error-Message");
            throw new RuntimeException("response errCode: "+ errCode +", errMsg: "+ errMsg);
        }
        String responseBody = response.body.string();
        JSONObject json = new JSONObject(responseBody);
        // getString throws if data (or, in fetchUaid, uaid) is absent, so a missing id surfaces as
        // an exception, never as null.
        String data = json.getString("data");
        byte[] dataBytes = Base64.decode(data, Base64.NO_WRAP);
        String result = HashUtil.decrypt(dataBytes, secretKey, "UDID_ENC_AUTHTAG");
        return new JSONObject(result);
    }

}
