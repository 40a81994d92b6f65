/*
 * Injects a ClearanceTestActivity by passing it, with a QuestionPresenter provider, to the shared
 * MVP activity injection helper. The static create method and the constructor build the same
 * injector.
 */
package com.ralrato.student.school.activity;

import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.school.presenter.QuestionPresenter;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * 闯关测试activity注入
 */

public final class ClearanceTestActivityInjector implements MembersInjector<ClearanceTestActivity> {
    /**
     * Held for the injector's whole life and handed over again on every injectMembers call.
     */
    private final Provider<QuestionPresenter> presenterProvider;

    public ClearanceTestActivityInjector(Provider<QuestionPresenter> presenterProvider) {
        // The null check runs only when Java assertions are enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ClearanceTestActivity> create(Provider<QuestionPresenter> presenterProvider) {
        return new ClearanceTestActivityInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ClearanceTestActivity instance) {
        // A null activity is rejected here, before the helper sees it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseMvpActivityInjector.injectMvpActivity(instance, presenterProvider);
    }
}
