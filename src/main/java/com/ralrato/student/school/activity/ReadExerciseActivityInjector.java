/*
 * Injects a ReadExerciseActivity by passing it, with a ScorePresenter provider, to the shared MVP
 * activity injection helper. The static create method and the constructor build the same injector.
 */
package com.ralrato.student.school.activity;

import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.school.presenter.ScorePresenter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ReadExerciseActivityInjector implements MembersInjector<ReadExerciseActivity>{
    /**
     * Held for the injector's whole life and passed on with each injection.
     */
    private final Provider<ScorePresenter> presenterProvider;

    public ReadExerciseActivityInjector(Provider<ScorePresenter> presenterProvider) {
        // The null check runs only when Java assertions are enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ReadExerciseActivity> create(Provider<ScorePresenter> presenterProvider) {
        return new ReadExerciseActivityInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ReadExerciseActivity instance) {
        // A null activity is rejected before any injection work is done.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseMvpActivityInjector.injectMvpActivity(instance, presenterProvider);
    }
}
