/*
 * Dagger factory for ReadGuidePresenter: every get call makes a new presenter, injects its members
 * with the stored MembersInjector and returns it. create wraps an injector in a new factory, and
 * the constructor asserts the injector is not null.
 */
package com.ralrato.student.homework.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Function: {@link ReadGuidePresenter} factory
 */
public final class ReadGuidePresenterFactory implements Factory<ReadGuidePresenter> {
    private final MembersInjector<ReadGuidePresenter> membersInjector;

    @Override
    public ReadGuidePresenter get() {
        return MembersInjectors.injectMembers(membersInjector, new ReadGuidePresenter());
    }

    public ReadGuidePresenterFactory(MembersInjector<ReadGuidePresenter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public static Factory<ReadGuidePresenter> create(MembersInjector<ReadGuidePresenter> membersInjector) {
        return new ReadGuidePresenterFactory(membersInjector);
    }
}
