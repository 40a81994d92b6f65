/*
 * Dagger factory for ReadWorkPresenter: each get call builds a new presenter and runs the stored
 * members injector on it before returning it, and create wraps the constructor.
 */
package com.ralrato.student.homework.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ReadWorkPresenterFactory implements Factory<ReadWorkPresenter> {
    private final MembersInjector<ReadWorkPresenter> membersInjector;

    @Override
    public ReadWorkPresenter get() {
        return MembersInjectors.injectMembers(membersInjector, new ReadWorkPresenter());
    }

    public ReadWorkPresenterFactory(MembersInjector<ReadWorkPresenter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public static Factory<ReadWorkPresenter> create(MembersInjector<ReadWorkPresenter> membersInjector) {
        return new ReadWorkPresenterFactory(membersInjector);
    }
}
