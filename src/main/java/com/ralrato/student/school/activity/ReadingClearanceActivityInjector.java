/*
 * Injects a ReadingClearanceActivity by passing it, with a ClearancePresenter provider, to the
 * shared MVP activity injection helper. The static create method and the constructor build the
 * same injector.
 */
package com.ralrato.student.school.activity;

import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.school.presenter.ClearancePresenter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ReadingClearanceActivityInjector implements MembersInjector<ReadingClearanceActivity>{
    private final Provider<ClearancePresenter> presenterProvider;

    /**
     * The fully qualified javax.inject.Provider here is the same type as the imported Provider on
     * the field.
     */
    public ReadingClearanceActivityInjector(javax.inject.Provider<ClearancePresenter> presenterProvider) {
        // The null check runs only when Java assertions are enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ReadingClearanceActivity> create(Provider<ClearancePresenter> presenterProvider) {
        return new ReadingClearanceActivityInjector(presenterProvider);
    }


    @Override
    public void injectMembers(ReadingClearanceActivity instance) {
        // A null activity is rejected before any injection work is done.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseMvpActivityInjector.injectMvpActivity(instance, presenterProvider);
    }
}
