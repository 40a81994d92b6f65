/*
 * Makes the start decision in initData and leaves at once: it opens the main or the login screen
 * and then finishes itself.
 */
package com.ralrato.student.appMain.startup;

import android.content.Intent;

import com.ralrato.student.R;
import com.ralrato.student.appMain.MainActivity;
import com.ralrato.student.appMain.startup.presenter.SplashPresenter;
import com.ralrato.student.base.BaseMvpActivity;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.user.activity.LoginActivity;

/**
 * 启动页: on to the main screen when a login is stored, else to the login screen.
 */
public class SplashActivity extends BaseMvpActivity<SplashPresenter> implements MvpView {

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initData() {
        super.initData();
        // The presenter is ready here because setUp, where the MVP base injects, runs before
        // initData.
        Class<?> next = presenter.isLoggedIn() ? MainActivity.class : LoginActivity.class;
        startActivity(new Intent(this, next));
        // Finishing takes the splash off the back stack, so pressing back on the next screen does
        // not return here.
        finish();
    }
}
