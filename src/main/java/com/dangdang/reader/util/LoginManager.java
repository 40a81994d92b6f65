/*
 * Reports the reader's login state from the shared app token, and network availability from the
 * framework's network helper.
 */
package com.dangdang.reader.util;

import android.content.Context;

import com.ralrato.reader.base.app.App;
import com.dangdang.zframework.util.NetworkUtils;

/**
 * The reader's view of the app's login: the user's token and whether there is a network.
 */
public class LoginManager {
    private final Context context;

    public LoginManager(Context context) {
        // Keeps only the application context, so the manager outlives no screen.
        this.context = context.getApplicationContext();
    }

    public boolean isLogin() {
        String token = getToken();
        // Being logged in means only that the token is non-null and non-empty; the token is not
        // checked with the server.
        return token != null && token.length() > 0;
    }

    public String getToken() {
        return App.getmToken();
    }

    public boolean isConnected() {
        return NetworkUtils.isNetworkAvailable(context);
    }
}
