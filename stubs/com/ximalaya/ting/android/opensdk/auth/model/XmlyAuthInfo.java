/*
 * Stand-in for the Ximalaya open SDK's XmlyAuthInfo: the app's key that an authorization is made
 * with (required); the sign-in built here needs no pack id, redirect address or scope.
 */
package com.ximalaya.ting.android.opensdk.auth.model;

import android.content.Context;

import com.ximalaya.ting.android.opensdk.httputil.XimalayaException;

public class XmlyAuthInfo {
    private final String appKey;

    public XmlyAuthInfo(Context context, String appKey, String packId, String redirectUrl, String scope)
            throws XimalayaException {
        if (appKey == null || appKey.isEmpty()) {
            throw new XimalayaException("app key is not set: call CommonRequest.setAppkey first");
        }
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }
}
