/*
 * Injects a ReadTestActivity by passing it, with a PaperPresenter provider, to the shared MVP
 * activity injection helper. The static create method and the constructor build the same injector.
 */
package com.ralrato.student.school.activity;

import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.school.presenter.PaperPresenter;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * 初读测试Activity注入
 */

public final class ReadTestActivityInjector implements MembersInjector<ReadTestActivity> {
    /**
     * Held for the injector's whole life and passed on with each injection.
     */
    private final Provider<PaperPresenter> presenterProvider;

    public ReadTestActivityInjector(Provider<PaperPresenter> presenterProvider) {
        // The null check runs only when Java assertions are enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ReadTestActivity> create(Provider<PaperPresenter> presenterProvider) {
        return new ReadTestActivityInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ReadTestActivity instance) {
        // A null activity is rejected before any injection work is done.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseMvpActivityInjector.injectMvpActivity(instance, presenterProvider);
    }
}
