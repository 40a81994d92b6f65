/*
 * Starts a form POST on a new thread through PostRequestTask; the listener is then called on that
 * worker thread, not on the caller's.
 */
package com.youdao.sdk.app;

import com.youdao.sdk.app.other.PostRequestTask;
import com.youdao.sdk.common.YouDaoLog;

import java.util.Map;

public class HttpHelper {

    public static void postRequest(String url, Map<String, String> params, HttpJsonListener callback, int timeout) {
        try {
            Runnable task = new PostRequestTask(params, url, timeout, callback);
            new Thread(task).start();
        } catch (Exception e) {
            YouDaoLog.e("Unspecified error occured in request", e);
            callback.onError(HttpErrorCode.UNSPECIFICERROR);
        }
    }

    public interface HttpJsonListener {
        void onResult(String response);

        void onError(HttpErrorCode errorCode);
    }

}
