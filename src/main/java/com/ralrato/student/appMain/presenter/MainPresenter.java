/*
 * Presenter with no calls of its own; the @Inject constructor lets Dagger build it for
 * MainActivity.
 */
package com.ralrato.student.appMain.presenter;

import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.base.MvpView;

import javax.inject.Inject;

/**
 * Presenter of the main screen; the tabs' fragments load their own data.
 */
public class MainPresenter extends BasePresenter<MvpView> {

    @Inject
    public MainPresenter() {
    }
}
