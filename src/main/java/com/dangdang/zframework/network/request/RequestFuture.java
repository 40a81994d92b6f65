/*
 * Builds and owns the HttpURLConnection of one Request2, reading the URL, method, parameters and
 * encoding from the request. finish() and cancel() set volatile flags that isDone() reads from any
 * thread. cancel() also disconnects through release(), and a cancel before openConnection makes it
 * return null without touching the network.
 */
package com.dangdang.zframework.network.request;

import com.dangdang.zframework.network.config.HttpMethod;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The connection of one request: opened with the request's URL, method and parameters, and
 * closed when the request finishes or is cancelled.
 */
public class RequestFuture {
    private static final int DEFAULT_TIMEOUT_MS = 15000;

    /**
     * Applies to both connecting and reading; the one-argument constructor uses 15000 ms.
     */
    private final int timeout;
    private final Request2<?> request;
    private HttpURLConnection connection;
    private volatile boolean done;
    private volatile boolean cancelled;

    public RequestFuture(Request2<?> request) {
        this(DEFAULT_TIMEOUT_MS, request);
    }

    public RequestFuture(int timeout, Request2<?> request) {
        this.timeout = timeout;
        this.request = request;
    }

    /** Null once cancelled; a POST sends the parameters as the body. */
    public HttpURLConnection openConnection() throws IOException {
        if (cancelled) {
            return null;
        }
        // A null parameter string counts as empty, so a GET with no parameters leaves the URL
        // untouched.
        String params = request.getParams() == null ? "" : request.getParams();
        boolean post = request.getMethod() == HttpMethod.POST;
        String url = request.getUrl();
        if (!post && params.length() > 0) {
            // The separator depends on whether the URL already has a query: list?a=1 with params
            // b=2 becomes list?a=1&b=2, while list becomes list?b=2.
            url += (url.contains("?") ? "&" : "?") + params;
        }
        connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        connection.setRequestMethod(post ? "POST" : "GET");
        if (post) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded; charset=" + request.getParamsEncoding());
            // For a POST the connection is opened and the body written before this returns. A GET
            // connection returns unopened and connects on the caller's first read.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(params.getBytes(request.getParamsEncoding()));
            }
        }
        return connection;
    }

    public void finish() {
        done = true;
    }

    public void release() {
        if (connection != null) {
            connection.disconnect();
            // Clearing the field makes a second release, or a release after cancel, do nothing.
            connection = null;
        }
    }

    public void cancel() {
        cancelled = true;
        release();
    }

    public boolean isDone() {
        return done || cancelled;
    }
}
