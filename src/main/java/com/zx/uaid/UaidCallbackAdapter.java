/*
 * Parses a JSON reply holding an integer code and a data string, then forwards it to a
 * UAIDCallback, where code 0 means success and any other code means failure.
 */
package com.zx.uaid;

import com.zx.module.base.Callback;
import com.zx.sdk.api.UAIDCallback;

import org.json.JSONObject;

/**
 * 将 Callback 返回的 JSON 结果（code、data）转换为 UAIDCallback 的 onSuccess 或 onFailed
 */
public class UaidCallbackAdapter implements Callback {
    public final UAIDCallback callback;

    public UaidCallbackAdapter(UaidService service, UAIDCallback cb) {
        this.callback = cb;
    }

    @Override
    public void callback(String jsonResult) {
        try {
            JSONObject object = new JSONObject(jsonResult);
            int code = object.getInt("code");
            if (code == 0) {
                callback.onSuccess(object.getString("data"));
            }else {
                // optString lets a failure reply leave out data, which gives an empty message
                // instead of throwing.
                callback.onFailed(code, object.optString("data"));
            }
        } catch (Throwable e) {
            ZxLogger.logThrowable(e);
            if (callback != null){
                // Malformed JSON, a missing code, or a success reply without data ends here as
                // failure 10000.
                callback.onFailed(10000, e.getMessage());
            }
        }
    }
}
