/*
 * Sends HTTP requests through the shared OkHttp client and hands the result to a ResponseCallback
 * on the main thread. postJson serializes the parameter map as a JSON body, while getRequest
 * appends it to the URL as a query string. Both methods collapse doubled slashes after the scheme
 * and tag the request with the caller's object. A completion is dropped silently once the context
 * is no longer alive, so the callback then receives neither success nor failure. Any status other
 * than 200 becomes an UnknownError carrying the code.
 */
package com.ralrato.reader.base.network;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.ralrato.reader.base.http2.HttpClientProvider;
import com.ralrato.reader.base.util.JsonUtils;
import com.ralrato.reader.base.util.Logger2;
import com.ralrato.reader.base.util.MainHandler;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpClientUtils {

    /**
     * 判断 Activity 是否 Destroy
     */
    public static boolean isActivityAlive(Activity activity) {
        // On API 17 and above, isDestroyed is also checked, since that method exists only from
        // that level. A null activity is never alive.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ?
                null != activity && !activity.isFinishing() && !activity.isDestroyed() : null != activity && !activity.isFinishing();
    }

    /**
     * 判断 Context 是否有效
     */
    public static boolean isContextAlive(Context context) {
        if (null != context) {
            // Contexts that are not an Activity, such as the application context, are always
            // considered alive.
            return context instanceof Activity ? HttpClientUtils.isActivityAlive((Activity) context) : true;
        }
        return false;
    }

    private static String normalizeUrl(String url) {
        // URLs that are null or lack an http or https scheme are returned unchanged.
        if (null != url && (url.startsWith("http://") || url.startsWith("https://"))) {
            int prefixIdx = url.indexOf("//") + "//".length();
            String prefix = url.substring(0, prefixIdx);
            String srcData = url.substring(prefixIdx);
            url = prefix + srcData.replace("//", "/");
        }
        return url;
    }

    public static void postJson(final Context context, Object tag, String url, Map<String, String> params, final ResponseCallback<String> callback) {

        Request.Builder builder = new Request.Builder();
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        // Gson turns the map into a flat JSON object of string values, and a null map becomes the
        // JSON literal null.
        RequestBody requestBody = RequestBody.create(mediaType, JsonUtils.getGson().toJson(params));

        //去掉url中多余的/
        url = HttpClientUtils.normalizeUrl(url);
        Request request = builder.url(url).tag(tag).post(requestBody).build();

        Logger2.info("url=" + url);
        // only parameter names are logged, values may hold tokens
        Logger2.info("params=" + (params != null ? params.keySet() : null));

        HttpClientProvider.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // When the context has died, the failure is neither logged nor delivered.
                if (HttpClientUtils.isContextAlive(context)) {
                    ThrowableExtension.printStackTrace(e);
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) callback.onFailure(NetworkError.UnknownError, e);
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, final Response response) {
                if (HttpClientUtils.isContextAlive(context)) {
                    // The response body is read on the OkHttp thread, and the result is handed
                    // to the main thread inside this runnable.
                    final String[] body = new String[1];
                    final IOException[] readError = new IOException[1];
                    // Only a 200 body is read, so for other codes the body is not consumed here.
                    if (response.code() == 200) {
                        try {
                            // string() blocks on network I/O, which is why it runs on the OkHttp
                            // thread rather than inside the posted runnable.
                            body[0] = response.body().string();
                        } catch (IOException e) {
                            readError[0] = e;
                        }
                    }
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            Logger2.info("code=" + response.code());
                            if (response.code() == 200) {
                                try {
                                    // A read failure captured off the main thread is rethrown
                                    // here, so it takes the same failure path as other I/O errors.
                                    if (readError[0] != null) throw readError[0];
                                    String result = body[0];
                                    Logger2.info(result+"");
                                    if (callback != null) callback.onSuccess(result);
                                } catch (IOException e) {
                                    ThrowableExtension.printStackTrace(e);
                                    if (callback != null) callback.onFailure(NetworkError.UnknownError, e);
                                }
                            } else {
                                // For example, a 404 reply reaches the callback as UnknownError
                                // with the message "Reponse Code: 404".
                                if (callback != null) callback.onFailure(NetworkError.UnknownError, new Exception("Reponse Code: " + response.code()));
                            }
                        }
                    });
                }
            }
        });
    }

    public static void getRequest(final Context context, Object tag, String url, Map<String, String> params, final ResponseCallback<String> callback) {
        Logger2.info("url=" + url);
        // only parameter names are logged, values may hold tokens
        Logger2.info("params=" + (params != null ? params.keySet() : null));

        // A null map is replaced so that the loops below run zero times and the URL gets no query.
        if (params == null) {
            params = new HashMap<>();
        }

        if (url.contains("?")) {
            //URL上已经带有参数
            for (String key : params.keySet()) {
                String value = params.get(key);
                url += "&" + key + "=" + value;
            }
        } else {
            int i = 0;
            for (String key : params.keySet()) {
                String value = params.get(key);
                if (i == 0) {
                    url += "?" + key + "=" + value;
                } else {
                    url += "&" + key + "=" + value;
                }
                i++;
            }
        }

        //去掉url中多余的/
        url = HttpClientUtils.normalizeUrl(url);

        Request.Builder builder = new Request.Builder();
        Request request = builder.url(url).tag(tag).get().build();

        // the query string is left out of the log, it may hold tokens
        Logger2.info("url2=" + (url.contains("?") ? url.substring(0, url.indexOf('?')) : url));

        HttpClientProvider.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // Unlike postJson, this method prints the stack trace on the main thread inside
                // the runnable.
                if (HttpClientUtils.isContextAlive(context)) {
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            ThrowableExtension.printStackTrace(e);
                            if (callback != null) callback.onFailure(NetworkError.UnknownError, e);
                        }
                    });
                }
            }


            @Override
            public void onResponse(Call call, final Response response) {
                if (HttpClientUtils.isContextAlive(context)) {
                    final String[] body = new String[1];
                    final IOException[] readError = new IOException[1];
                    // As in postJson, the body is read off the main thread and only for status
                    // 200.
                    if (response.code() == 200) {
                        try {
                            body[0] = response.body().string();
                        } catch (IOException e) {
                            readError[0] = e;
                        }
                    }
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            Logger2.info("code=" + response.code());
                            if (response.code() == 200) {
                                try {
                                    assert response.body() != null;
                                    if (readError[0] != null) throw readError[0];
                                    String result = body[0];
                                    if (callback != null) callback.onSuccess(result);

                                } catch (IOException e) {
                                    ThrowableExtension.printStackTrace(e);
                                    if (callback != null) callback.onFailure(NetworkError.UnknownError, e);
                                }
                            } else {
                                if (callback != null) callback.onFailure(NetworkError.UnknownError, new Exception("Reponse Code: " + response.code()));
                            }
                        }
                    });
                }
            }
        });
    }
}
