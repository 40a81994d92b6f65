/*
 * Fetches the font list by adding the token and device parameters, sending a GET through
 * HttpClientUtils and parsing the JSON reply into MyFont. Only a reply with errcode 0 and a
 * non-null retobj reaches onSuccess. Every other outcome, including a transport failure, ends in
 * onFailure. Each call on the caller's callback is guarded by a null check, so a null callback is
 * allowed.
 */
package com.ralrato.reader.base.network;

import android.content.Context;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.ralrato.reader.base.bean.MyFont;
import com.ralrato.reader.base.util.DeviceInfo;
import com.ralrato.reader.base.util.Logger2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FontRequest {
    public static void fetchFonts(Context context, Object tag, String url, String token, final ResponseCallback<List<MyFont.RetobjBean>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        DeviceInfo.putDeviceParams(context, params, DeviceInfo.ClientType.ANDROIDPHONE);

        // HttpClientUtils posts both results to the main thread, and only while the context is
        // still alive.
        HttpClientUtils.getRequest(context, tag, url, params, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (data != null) {
                    Logger2.info("response===" + data);

                    // Gson may throw on malformed JSON. That exception is reported as an UnknownError.
                    MyFont myFont;
                    try {
                        myFont = new Gson().fromJson(data, MyFont.class);
                    } catch (JsonParseException e) {
                        if (callback != null) callback.onFailure(NetworkError.UnknownError, e);
                        return;
                    }

                    // Gson returns null for an empty body, which lands in the generic
                    // unknown-error branch below.
                    if (myFont != null) {
                        if (myFont.getErrcode() == 0 && myFont.getRetobj() != null) {
                            //请求成功
                            if (callback != null) callback.onSuccess(myFont.getRetobj());

                        } else {
                            if (callback != null) {
                                // A non-zero errcode or a missing retobj is reported with the
                                // server's errmsg as the exception message.
                                callback.onFailure(NetworkError.UnknownError,
                                        new Exception(myFont.getErrmsg()));
                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailure(NetworkError.UnknownError,
                                    new Exception("未知错误"));
                        }
                    }
                } else {
                    //未知错误
                    if (callback != null) {
                        callback.onFailure(NetworkError.UnknownError,
                                new Exception("未知错误"));
                    }
                }
            }

            @Override
            public void onFailure(NetworkError error, Throwable ex) {
                // The transport error is passed on unchanged, so callers see the same NetworkError
                // and throwable.
                ThrowableExtension.printStackTrace(ex);
                if (callback != null) {
                    callback.onFailure(error, ex);
                }
            }
        });
    }
}
