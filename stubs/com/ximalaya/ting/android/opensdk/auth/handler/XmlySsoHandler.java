/*
 * Stand-in for the Ximalaya open SDK's XmlySsoHandler (sign-in): authorizes the app's own signed-in
 * user as a Ximalaya listener. The vendor's server exchanges the app's user id and token for an
 * access token; here the token is made from them in the process, and the outcome reaches the
 * listener on the main thread. No address is called.
 */
package com.ximalaya.ting.android.opensdk.auth.handler;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.ximalaya.ting.android.opensdk.auth.call.IXmlyAuthListener;
import com.ximalaya.ting.android.opensdk.auth.exception.XmlyException;
import com.ximalaya.ting.android.opensdk.auth.model.XmlyAuthInfo;

import java.util.UUID;

public class XmlySsoHandler {
    /** Lifetime of an access token, in seconds. */
    private static final long EXPIRES_IN = 7200;

    private final Activity activity;
    private final XmlyAuthInfo authInfo;

    public XmlySsoHandler(Activity activity, XmlyAuthInfo authInfo) {
        this.activity = activity;
        this.authInfo = authInfo;
    }

    public void authorizeByThird(String thirdUid, String thirdToken, IXmlyAuthListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        if (authInfo == null) {
            main.post(() -> listener.onXmlyException(new XmlyException("缺少授权信息")));
        } else if (thirdUid == null || thirdUid.isEmpty() || thirdToken == null || thirdToken.isEmpty()) {
            main.post(() -> listener.onXmlyException(new XmlyException("请先登录")));
        } else {
            Bundle values = new Bundle();
            // Unlike the SDK, whose server issues the access token, this stub makes it as a
            // name-based UUID of the app key, user id and token, so the same three always give the
            // same token.
            values.putString("access_token", UUID.nameUUIDFromBytes((authInfo.getAppKey() + ":" + thirdUid + ":" + thirdToken).getBytes()).toString());
            values.putString("expires_in", String.valueOf(EXPIRES_IN));
            values.putString("uid", thirdUid);
            main.post(() -> listener.onComplete(values));
        }
    }

    /**
     * Hands on the result of the vendor's own sign-in screen. This stand-in never opens one, so no
     * result of it can arrive.
     */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
