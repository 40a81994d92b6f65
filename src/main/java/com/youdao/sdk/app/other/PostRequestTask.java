/*
 * Performs one UTF-8 URL-encoded form POST as a Runnable and reports to the HttpJsonListener on
 * whatever thread runs it. run turns params into name-value pairs and executes the request through
 * a client from HttpClient.getHttpClient(timeout). It closes that client in every case, then hands
 * the body string from HttpResponses to onResult.
 */
package com.youdao.sdk.app.other;

import android.net.http.AndroidHttpClient;

import com.youdao.sdk.app.HttpErrorCode;
import com.youdao.sdk.app.HttpHelper;
import com.youdao.sdk.common.DownloadResponse;
import com.youdao.sdk.common.HttpClient;
import com.youdao.sdk.common.HttpResponses;
import com.youdao.sdk.common.YouDaoLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

public final class PostRequestTask implements Runnable {

    /**
     * A raw Map whose keys and values run casts to String; a non-String entry throws before the
     * try block, so the listener is not called.
     */
    final Map params;

    final String url;

    final HttpHelper.HttpJsonListener listener;

    final int timeout;

    public PostRequestTask(Map params, String url, int timeout, HttpHelper.HttpJsonListener listener) {
        this.params = params;
        this.url = url;
        this.timeout = timeout;
        this.listener = listener;
    }

    /**
     * When an object implementing interface <code>Runnable</code> is used to create a thread, starting the thread
     * causes the object's
     * <code>run</code> method to be called in that separately executing
     * thread.
     * <p/>
     * The general contract of the method <code>run</code> is that it may take any action whatsoever.
     *
     * @see Thread#run()
     */
    @Override
    public void run() {
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        for (Object o : params.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            // Entries with null values are left out of the form body rather than sent empty.
            if (value != null) {
                nvps.add(new BasicNameValuePair(key, value));
            }
        }
        HttpPost post = new HttpPost(url);
        post.setHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
        AndroidHttpClient httpClient = null;
        DownloadResponse response;
        try {
            post.setEntity(new UrlEncodedFormEntity(nvps, "utf-8"));
            httpClient = HttpClient.getHttpClient(timeout);
            HttpResponse httpResponse = httpClient.execute(post);
            response = new DownloadResponse(httpResponse);
        } catch (Exception e) {
            YouDaoLog.e("Download task threw an internal exception", e);
            listener.onError(HttpErrorCode.REQUEST_ERROR);
            return;
        } finally {
            if (httpClient != null) {
                httpClient.close();
            }
        }
        if (response == null) {
            listener.onError(HttpErrorCode.EMPTY_RESPONSE);
        } else {
            String responseString = HttpResponses.asResponseString(response);
            listener.onResult(responseString);
        }
    }
}
