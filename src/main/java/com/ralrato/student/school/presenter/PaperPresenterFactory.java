/*
 * Builds PaperPresenter instances for Dagger. Each get call creates a new presenter with its
 * no-arg constructor, then runs the stored members injector on it.
 */
package com.ralrato.student.school.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PaperPresenterFactory implements Factory {
    private final MembersInjector<PaperPresenter> membersInjector;

    public PaperPresenterFactory(MembersInjector<PaperPresenter> membersInjector) {
        // The null check runs only when Java assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public PaperPresenter createPresenter() {
        // MembersInjectors.injectMembers returns the instance it injected, so the presenter is
        // returned after injection.
        return MembersInjectors.injectMembers(membersInjector, new PaperPresenter());
    }

    public static Factory<PaperPresenter> create(MembersInjector<PaperPresenter> membersInjector) {
        return new PaperPresenterFactory(membersInjector);
    }

    @Override
    public Object get() {
        return createPresenter();
    }
}
