/*
 * Dagger factory for ReadAloudRecordPresenter: get creates a new presenter on each call, runs the
 * members injector on it and returns that same instance. The injector is kept from the
 * constructor, whose null check is only an assert.
 */
package com.ralrato.student.homework.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ReadAloudRecordPresenterFactory implements Factory<ReadAloudRecordPresenter> {
    private final MembersInjector<ReadAloudRecordPresenter> membersInjector;

    @Override
    public ReadAloudRecordPresenter get() {
        return MembersInjectors.injectMembers(membersInjector, new ReadAloudRecordPresenter());
    }

    public ReadAloudRecordPresenterFactory(MembersInjector<ReadAloudRecordPresenter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public static Factory<ReadAloudRecordPresenter> create(MembersInjector<ReadAloudRecordPresenter> membersInjector) {
        return new ReadAloudRecordPresenterFactory(membersInjector);
    }
}
