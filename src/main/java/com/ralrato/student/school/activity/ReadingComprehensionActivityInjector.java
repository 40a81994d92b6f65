/*
 * Injects a ReadingComprehensionActivity by passing it, with a ReadingComprehensionTypePresenter
 * provider, to the shared MVP activity injection helper. The static create method and the
 * constructor build the same injector.
 */
package com.ralrato.student.school.activity;

import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.school.presenter.ReadingComprehensionTypePresenter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ReadingComprehensionActivityInjector implements MembersInjector<ReadingComprehensionActivity>{

    /**
     * Held for the injector's whole life and passed on with each injection.
     */
    private final Provider<ReadingComprehensionTypePresenter> presenterProvider;

    public ReadingComprehensionActivityInjector(Provider<ReadingComprehensionTypePresenter> presenterProvider) {
        // The null check runs only when Java assertions are enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ReadingComprehensionActivity> create(Provider<ReadingComprehensionTypePresenter> presenterProvider) {
        return new ReadingComprehensionActivityInjector(presenterProvider);
    }
    @Override
    public void injectMembers(ReadingComprehensionActivity instance) {
        // A null activity is rejected with a NullPointerException before the helper sees it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseMvpActivityInjector.injectMvpActivity(instance, presenterProvider);
    }
}
