/*
 * Injects an ExerciseActivity by passing it, with a ShortEssayPresenter provider, to the shared
 * MVP activity injection helper. The static create method and the constructor build the same
 * injector.
 */
package com.ralrato.student.school.activity;

import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.school.presenter.ShortEssayPresenter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ExerciseActivityInjector implements MembersInjector<ExerciseActivity>{
    /**
     * Held for the injector's whole life and passed on with each injection.
     */
    private final Provider<ShortEssayPresenter> presenterProvider;

    public ExerciseActivityInjector(Provider<ShortEssayPresenter> presenterProvider) {
        // The null check runs only when Java assertions are enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ExerciseActivity> create(Provider<ShortEssayPresenter> presenterProvider) {
        return new ExerciseActivityInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ExerciseActivity instance) {
        // A null activity is rejected before any injection work is done.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseMvpActivityInjector.injectMvpActivity(instance, presenterProvider);
    }
}
