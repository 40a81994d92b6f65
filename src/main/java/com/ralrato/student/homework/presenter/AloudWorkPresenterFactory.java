/*
 * Dagger factory for AloudWorkPresenter: each get call builds a new presenter and runs the stored
 * members injector on it before returning it, and create wraps the constructor.
 */
package com.ralrato.student.homework.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AloudWorkPresenterFactory implements Factory<AloudWorkPresenter> {
    private final MembersInjector<AloudWorkPresenter> membersInjector;

    @Override
    public AloudWorkPresenter get() {
        return MembersInjectors.injectMembers(membersInjector, new AloudWorkPresenter());
    }

    public AloudWorkPresenterFactory(MembersInjector<AloudWorkPresenter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public static Factory<AloudWorkPresenter> create(MembersInjector<AloudWorkPresenter> membersInjector) {
        return new AloudWorkPresenterFactory(membersInjector);
    }
}
