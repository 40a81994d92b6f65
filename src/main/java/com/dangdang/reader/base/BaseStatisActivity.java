/*
 * Fits subclasses into the base reader activity's lifecycle: content setup goes to initView and
 * resource release goes to releaseListeners. Every resume and pause is reported to the analytics
 * helper after the base class has done its own handling.
 */
package com.dangdang.reader.base;

import android.content.Intent;
import android.os.Bundle;

import com.dangdang.analytics.AnalyticsHelper;
import com.dangdang.reader.R;
import com.dangdang.zframework.util.DensityUtils;

/**
 * A reader screen whose visits count in the app's statistics. It builds its views in
 * initView() and drops its listeners in releaseListeners() when it goes.
 */
public abstract class BaseStatisActivity extends BaseReaderActivity {
    /** The app's login screen, opened by name: the reader does not depend on the app's screens. */
    private static final String LOGIN_ACTIVITY = "com.ralrato.student.user.activity.LoginActivity";

    @Override
    protected void initContent(Bundle savedInstanceState) {
        initView(savedInstanceState);
    }

    protected abstract void initView(Bundle savedInstanceState);

    /**
     * Empty by default; subclasses override it to drop listeners when the base class releases
     * resources.
     */
    protected void releaseListeners() {
    }

    @Override
    protected void releaseResources() {
        releaseListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper.trackResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsHelper.trackPause(this);
    }

    /** Tells the user to log in and opens the app's login screen. */
    protected void promptLogin() {
        DensityUtils.showToast(this, R.string.reader_login_first);
        try {
            // An explicit Intent needs a Class, so the screen's name is resolved at run time.
            startActivity(new Intent(this, Class.forName(LOGIN_ACTIVITY)));
        } catch (ClassNotFoundException e) {
            // the app has no login screen of that name; the toast is all
        }
    }
}
