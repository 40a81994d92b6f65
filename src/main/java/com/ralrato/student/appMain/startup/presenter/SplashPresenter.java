/*
 * Answers the splash screen's one question from stored state without making any request.
 */
package com.ralrato.student.appMain.startup.presenter;

import android.text.TextUtils;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.util.AppPrefs;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.base.MvpView;

import javax.inject.Inject;

/**
 * Presenter of the start screen: tells whether a login is stored.
 */
public class SplashPresenter extends BasePresenter<MvpView> {

    @Inject
    public SplashPresenter() {
    }

    /** True when a login token and user id are stored (App reads them from AppPrefs) and no logout came after the login. */
    public boolean isLoggedIn() {
        // The stored flag is read first, and the token and user id are checked only when it is
        // set. All three must hold, so a set flag with a missing token still counts as logged out.
        return AppPrefs.getInstance(App.getInstance()).isLoginSuccess()
                && !TextUtils.isEmpty(App.getmToken()) && !TextUtils.isEmpty(App.getmUserId());
    }
}
