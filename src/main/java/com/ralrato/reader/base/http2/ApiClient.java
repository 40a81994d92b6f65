/*
 * Sends GET and JSON POST requests through one shared Retrofit HttpService and returns the RxJava
 * Subscription. Each call runs the request on the io scheduler, delivers the raw response String
 * on the Android main thread, and hands it to a ResultSubscriber, which decodes it into the
 * ResultCallback's type. The service is built once at class load with the shared OkHttp client and
 * the configured base URL, and setBaseUrl replaces it for every caller. Each request method
 * rejects an empty url with IllegalArgumentException before any request is made.
 */
package com.ralrato.reader.base.http2;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ralrato.reader.base.Constants;
import com.ralrato.reader.base.http.HttpService;


import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Subscription;

/**
 * 封装简单数据请求
 * 无需另外进行多级包装数据，简单泛型即可完成回调
 */
public class ApiClient {

    public static final String TAG = ApiClient.class.getSimpleName();

    /**
     * Created eagerly when the class loads; because all request state is static, every caller
     * shares the same service.
     */
    private static ApiClient INSTANCE = new ApiClient();


    /**
     * Writes null fields explicitly and formats dates as ISO-8601 with a numeric zone offset, as
     * in 2000-01-31T12:00:00+0000.
     */
    public static final Gson GSON = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
            .serializeNulls()
            .create();

    /**
     * Built at class load, so HttpClientProvider.getClient, and with it the application context,
     * must be ready before ApiClient is first touched. The local GsonConverterFactory turns every
     * response into a plain String whatever the declared type.
     */
    private static HttpService apiService = new Retrofit.Builder()
            .client(HttpClientProvider.getClient())
            .baseUrl(Constants.serverBaseUrl)
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(GSON))
            .build()
            .create(HttpService.class);

    /**
     * get instance of {@link ApiClient}
     *
     * @return the instance of {@link ApiClient}
     */
    public static ApiClient getInstance() {
        return INSTANCE;
    }

    private HttpService getApiService() {
        return apiService;
    }

    /**
     * Replaces the static service, so every later request from any caller goes to the new base
     * URL; subscriptions already started keep the old one.
     */
    public void setBaseUrl(String baseUrl) {
        apiService = new Retrofit.Builder().client(HttpClientProvider.getClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(GSON))
                .build()
                .create(HttpService.class);
    }

    /**
     * A null object gives "", a String passes through unchanged rather than being quoted, and
     * anything else is serialized with GSON. For example "abc" stays abc, while a map {a=1}
     * becomes {"a":1}.
     */
    public static String toJsonString(Object object) {
        String json;

        if (object != null) {
            if (object instanceof String) {
                json = (String) object;
            } else {
                json = ApiClient.GSON.toJson(object);
            }
        } else {
            json = "";
        }

        return json;
    }

    /**
     * @param url      请求地址
     * @param query    请求参数 ?parm=xxx
     * @param callback 回调
     */
    @SuppressWarnings("unchecked")
    public <T> Subscription getWithQuery(String url, String query, ResultCallback<T> callback) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url is empty");
        }
        // A query such as a=1 is joined as url?a=1, while ?a=1 is appended as it is; a null or
        // empty query leaves the url unchanged.
        if (!TextUtils.isEmpty(query)) {
            if (!query.startsWith("?")) {
                url = url + "?" + query;
            } else {
                url = url + query;
            }
        }
        // The String type is fixed because the converter always yields Strings, and
        // ResultSubscriber decodes it later using callback.mType.
        return getApiService().doGet(url)
                .compose(RxUtils.<String>applyIoSchedulers())
                .subscribe(ResultSubscriber.<String>create(callback));
    }

    public <T> Subscription getWithQueryAndHeader(String url, String query, ResultCallback<T> callback) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url is empty");
        }
        if (!TextUtils.isEmpty(query)) {
            if (!query.startsWith("?")) {
                url = url + "?" + query;
            } else {
                url = url + query;
            }
        }
        // Sends max-age=0 when a network is available and only-if-cached with a two-day max-stale
        // when offline, so offline reads can be served from the HTTP cache.
        Map<String, String> headers = new HashMap<>();
        headers.put("Cache-Control", HttpClientProvider.getCacheControlHeader());
        return getApiService().doGetWithHeader(url, headers)
                .compose(RxUtils.<String>applyIoSchedulers())
                .subscribe(ResultSubscriber.<String>create(callback));
    }


    /**
     * @param url      请求地址
     * @param params   请求参数
     * @param callback 回调
     */
    @SuppressWarnings("unchecked")
    public <T> Subscription getWithParams(String url, Map<String, Object> params, ResultCallback<T> callback) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url is empty");
        }
        return getApiService().doGet(url, params)
                .compose(RxUtils.<String>applyIoSchedulers())
                .subscribe(ResultSubscriber.<String>create(callback));
    }

    public <T> Subscription getWithParamsAndHeader(String url, Map<String, Object> params, ResultCallback<T> callback) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url is empty");
        }
        Map<String, String> headers = new HashMap<>();
        headers.put("Cache-Control", HttpClientProvider.getCacheControlHeader());
        // Like getWithParams, but adds the same connectivity-based Cache-Control header as
        // getWithQueryAndHeader.
        return getApiService().doGetWithHeader(url, headers, params)
                .compose(RxUtils.<String>applyIoSchedulers())
                .subscribe(ResultSubscriber.<String>create(callback));
    }

    @SuppressWarnings("unchecked")
    public <T> Subscription postJson(String url, Map<String, Object> params, ResultCallback<T> callback) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url is empty");
        }
        // Adds clientType "2" to the caller's own map, so the map is changed after the call; a
        // null params map throws NullPointerException here.
        params.put("clientType", "2");
        // JSONObject converts the map's entries into the body, which is sent as application/json
        // UTF-8.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(params).toString());
        return getApiService().doPost(url, requestBody)
                .compose(RxUtils.<String>applyIoSchedulers())
                .subscribe(ResultSubscriber.<String>create(callback));
    }

    @SuppressWarnings("unchecked")
    public <T> Subscription postBody(String url, Object entity, ResultCallback<T> callback) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url is empty");
        }
        // Unlike postJson, the body gets no clientType field, although the client still adds
        // clientType to the URL query string. Null fields appear in the JSON because GSON uses
        // serializeNulls.
        String json = GSON.toJson(entity);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return getApiService().doPost(url, requestBody)
                .compose(RxUtils.<String>applyIoSchedulers())
                .subscribe(ResultSubscriber.<String>create(callback));
    }


}
