/*
 * Dagger factory for ReadRankPresenter: each get call builds a new presenter and runs the stored
 * members injector on it before returning it, and create wraps the constructor.
 */
package com.ralrato.student.homework.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ReadRankPresenterFactory implements Factory<ReadRankPresenter> {
    private final MembersInjector<ReadRankPresenter> membersInjector;

    @Override
    public ReadRankPresenter get() {
        return MembersInjectors.injectMembers(membersInjector, new ReadRankPresenter());
    }

    public ReadRankPresenterFactory(MembersInjector<ReadRankPresenter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public static Factory<ReadRankPresenter> create(MembersInjector<ReadRankPresenter> membersInjector) {
        return new ReadRankPresenterFactory(membersInjector);
    }
}
