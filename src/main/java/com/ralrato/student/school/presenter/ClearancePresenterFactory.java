/*
 * Builds ClearancePresenter instances for Dagger. Each get call creates a new presenter with its
 * no-arg constructor, then runs the stored members injector on it.
 */
package com.ralrato.student.school.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ClearancePresenterFactory implements Factory {
    private final MembersInjector<ClearancePresenter> membersInjector;

    public ClearancePresenterFactory(MembersInjector<ClearancePresenter> membersInjector) {
        // The null check runs only when Java assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public ClearancePresenter createPresenter() {
        // MembersInjectors.injectMembers returns the instance it injected, so the presenter is
        // returned after injection.
        return MembersInjectors.injectMembers(membersInjector, new ClearancePresenter());
    }

    public static Factory<ClearancePresenter> create(MembersInjector<ClearancePresenter> membersInjector) {
        return new ClearancePresenterFactory(membersInjector);
    }

    @Override
    public Object get() {
        return createPresenter();
    }
}
