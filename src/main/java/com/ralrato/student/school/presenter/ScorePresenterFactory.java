/*
 * Builds ScorePresenter instances for Dagger. Each get call creates a new presenter with its
 * no-arg constructor, then runs the stored members injector on it.
 */
package com.ralrato.student.school.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ScorePresenterFactory implements Factory {
    private final MembersInjector<ScorePresenter> membersInjector;

    public ScorePresenterFactory(MembersInjector<ScorePresenter> membersInjector) {
        // The null check runs only when Java assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public ScorePresenter createPresenter() {
        // MembersInjectors.injectMembers returns the instance it injected, so the presenter is
        // returned after injection.
        return MembersInjectors.injectMembers(membersInjector, new ScorePresenter());
    }

    public static Factory<ScorePresenter> create(MembersInjector<ScorePresenter> membersInjector) {
        return new ScorePresenterFactory(membersInjector);
    }

    @Override
    public Object get() {
        return createPresenter();
    }
}
