/*
 * Passes the response body of an auth check to Auth.initAuth with the stored Context; errors are
 * only logged as warnings.
 */
package com.youdao.sdk.app.other;

import android.content.Context;

import com.youdao.sdk.app.Auth;
import com.youdao.sdk.app.HttpErrorCode;
import com.youdao.sdk.app.HttpHelper;
import com.youdao.sdk.common.YouDaoLog;

public final class AuthInitListener implements HttpHelper.HttpJsonListener {
    final Context context;

    public AuthInitListener(Context context) {
        this.context = context;
    }

    @Override
    public void onResult(String response) {
        Auth.initAuth(response, context);
    }

    @Override
    public void onError(HttpErrorCode errorCode) {
        YouDaoLog.w("check auth error:" + errorCode.name());
    }
}
