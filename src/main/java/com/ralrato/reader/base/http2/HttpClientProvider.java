/*
 * Builds one shared OkHttpClient with a 100 MiB disk cache, fixed timeouts and a chain of
 * interceptors, created lazily on the first getClient call. One interceptor appends device and
 * client query parameters to every URL. Another forces cached or network responses based on
 * connectivity, rewrites response Cache-Control headers so offline reads can use cached data, and
 * passes the server's Date header to ServerTime. getCacheControlHeader gives callers the matching
 * request header for the current connectivity.
 */
package com.ralrato.reader.base.http2;

import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.util.DeviceInfo;
import com.ralrato.reader.base.util.Logger2;
import com.ralrato.reader.base.network.NetworkMonitor;
import com.ralrato.reader.base.util.ServerTime;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.HttpDate;
import okhttp3.logging.HttpLoggingInterceptor;

public class HttpClientProvider {

    /**
     * Created only inside the synchronized getClient, so just one client exists.
     */
    static HttpClientProvider instance;

    private HttpClientProvider() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        // The constructor needs App.getContext() to return a context, because the cache lives in a
        // cache subfolder of the app's cache directory.
        File httpCacheDirectory = new File(App.getContext().getCacheDir(), "cache");
        Cache cache = new Cache(httpCacheDirectory, 100 * 1024 * 1024);

        // OkHttp's addQueryParameter appends rather than replaces, so a URL that already has
        // clientType ends up with the parameter twice.
        Interceptor parmsInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                HttpUrl url = request.url()
                        .newBuilder()
                        .addQueryParameter("uuid", DeviceInfo.getDeviceUuid())
                        .addQueryParameter("model", Build.MODEL)
                        .addQueryParameter("osVersion", Build.VERSION.RELEASE)
                        .addQueryParameter("clientType", "2")
                        .build();
                request = request.newBuilder().url(url).build();
                return chain.proceed(request);
            }
        };

        // Application interceptors run in the order added: cacheInterceptor, then the query
        // parameters, then logging at BODY level. cacheInterceptor is registered again as a
        // network interceptor, so on a network fetch it runs twice and shares its minElapsed
        // state. It is an instance field initializer, which runs before this constructor body, so
        // it is already set here.
        client = new OkHttpClient.Builder()
                .readTimeout(HttpClientProvider.READ_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .connectTimeout(HttpClientProvider.CONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .addInterceptor(cacheInterceptor)
                .addNetworkInterceptor(cacheInterceptor)
                .addNetworkInterceptor(new StethoInterceptor())
                .addInterceptor(parmsInterceptor)
                .addInterceptor(loggingInterceptor)
                .cache(cache)
                .build();
    }

    public static synchronized OkHttpClient getClient() {
        if (instance == null) {
            instance = new HttpClientProvider();
        }
        return instance.client;
    }

    public static final int READ_TIMEOUT_MS = 7676;
    public static final int CONNECT_TIMEOUT_MS = 7676;

    /**
     * Two days, which is 3600 × 24 × 2 = 172800 seconds.
     */
    private static final long MAX_CACHE_AGE_SECONDS = 3600 * 24 * 2;

    private OkHttpClient client;
    /**
     * Evaluates to only-if-cached, max-stale=172800, which allows a cached response up to two days
     * past expiry with no network request.
     */
    private static final String CACHE_CONTROL_OFFLINE = "only-if-cached, max-stale=" + MAX_CACHE_AGE_SECONDS;
    private static final String CACHE_CONTROL_ONLINE = "max-age=0";

    /**
     * Connectivity is checked on each call, so the header reflects the network state at the moment
     * a request is built.
     */
    @NonNull
    public static String getCacheControlHeader() {
        return NetworkMonitor.isNetworkAvailable(App.getContext()) ? CACHE_CONTROL_ONLINE : CACHE_CONTROL_OFFLINE;
    }

    private final Interceptor cacheInterceptor = new Interceptor() {
        // Holds the shortest round trip, in nanoseconds, whose Date header was accepted so far,
        // starting at Long.MAX_VALUE so the first parsable response always counts.
        long minElapsed = Long.MAX_VALUE;

        @Override
        public Response intercept(Chain chain) throws IOException {
            long delta = System.nanoTime();
            Request request = chain.request();
            String cacheControl = request.cacheControl().toString();
            // When offline, a request with no Cache-Control directives is forced to the network
            // and one with any directives is forced to the cache.
            if (!NetworkMonitor.isNetworkAvailable(App.getContext())) {
                request = request.newBuilder()
                        .cacheControl(TextUtils.isEmpty(cacheControl) ? CacheControl.FORCE_NETWORK : CacheControl.FORCE_CACHE)
                        .build();
            }

            Response originalResponse = chain.proceed(request);
            delta = System.nanoTime() - delta;

            try {
                // The server time is taken only from responses faster than every earlier accepted
                // one. For example, after a 300 ms response sets the time, a 500 ms one is skipped
                // and a 200 ms one replaces it.
                if (delta < minElapsed) {
                    String serverTime = originalResponse.header("Date");
                    if (!TextUtils.isEmpty(serverTime)) {
                        Date date = HttpDate.parse(serverTime);
                        if (date != null) {
                            ServerTime.getInstance().setServerTime(date.getTime());
                            minElapsed = delta;
                        }
                    }
                }
            } catch (Exception e) {
                // A parsing failure is only logged, so the response is still returned.
                Logger2.error(e.getMessage());
            }

            if (NetworkMonitor.isNetworkAvailable(App.getContext())) {
                return originalResponse.newBuilder()
                        .header("Cache-Control", cacheControl)
                        .removeHeader("Pragma")
                        .build();
            } else {
                return originalResponse.newBuilder()
                        .header("Cache-Control", "public, " + CACHE_CONTROL_OFFLINE)
                        .removeHeader("Pragma")
                        .build();
            }
        }
    };
}
