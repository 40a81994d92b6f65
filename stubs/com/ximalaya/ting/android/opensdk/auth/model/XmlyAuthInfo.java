/*
 * Stand-in for the Ximalaya open SDK's XmlyAuthInfo: the app's key, pack id, redirect address and
 * scope that an authorization is made with. The app key is required.
 */
package com.ximalaya.ting.android.opensdk.auth.model;

import android.content.Context;

import com.ximalaya.ting.android.opensdk.httputil.XimalayaException;

public class XmlyAuthInfo {
    private final String appKey;
    private final String packId;
    private final String redirectUrl;
    private final String scope;

    public XmlyAuthInfo(Context context, String appKey, String packId, String redirectUrl, String scope)
            throws XimalayaException {
        if (appKey == null || appKey.isEmpty()) {
            throw new XimalayaException("app key is not set: call CommonRequest.setAppkey first");
        }
        this.appKey = appKey;
        this.packId = packId;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
    }

    public String getAppKey() {
        return appKey;
    }
}
