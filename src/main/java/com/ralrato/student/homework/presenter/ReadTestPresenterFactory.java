/*
 * Dagger factory for ReadTestPresenter: get returns a new presenter each time, after the stored
 * members injector has run on it, and create wraps the constructor.
 */
package com.ralrato.student.homework.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ReadTestPresenterFactory implements Factory<ReadTestPresenter> {
    private final MembersInjector<ReadTestPresenter> membersInjector;

    @Override
    public ReadTestPresenter get() {
        return MembersInjectors.injectMembers(membersInjector, new ReadTestPresenter());
    }

    public ReadTestPresenterFactory(MembersInjector<ReadTestPresenter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public static Factory<ReadTestPresenter> create(MembersInjector<ReadTestPresenter> membersInjector) {
        return new ReadTestPresenterFactory(membersInjector);
    }
}
