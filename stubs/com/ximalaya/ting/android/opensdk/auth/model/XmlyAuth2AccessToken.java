/*
 * Stand-in for the Ximalaya open SDK's XmlyAuth2AccessToken: the access token that an
 * authorization hands back, read from its result bundle (access_token, expires_in in seconds).
 */
package com.ximalaya.ting.android.opensdk.auth.model;

import android.os.Bundle;

public class XmlyAuth2AccessToken {
    private String token;
    private long expiresAt;

    public static XmlyAuth2AccessToken parseAccessToken(Bundle values) {
        XmlyAuth2AccessToken accessToken = new XmlyAuth2AccessToken();
        if (values != null) {
            accessToken.token = values.getString("access_token");
            String expiresIn = values.getString("expires_in");
            if (expiresIn != null) {
                accessToken.expiresAt = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L;
            }
        }
        return accessToken;
    }

    public boolean isSessionValid() {
        return token != null && !token.isEmpty() && expiresAt > System.currentTimeMillis();
    }

    public String getToken() {
        return token;
    }

    public long getExpiresAt() {
        return expiresAt;
    }
}
