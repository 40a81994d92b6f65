package com.ralrato.student.appMain.startup.presenter;

import android.text.TextUtils;

import com.ralrato.reader.base.app.App;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.base.MvpView;

import javax.inject.Inject;

/**
 * Presenter of the start screen: tells whether a login token is stored.
 */
public class SplashPresenter extends BasePresenter<MvpView> {

    @Inject
    public SplashPresenter() {
    }

    /** True when a login token and user id are stored (App reads them from AppPrefs). */
    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(App.getmToken()) && !TextUtils.isEmpty(App.getmUserId());
    }
}
