/*
 * Dagger factory for BulletinPresenter. get constructs a new presenter, applies the stored members
 * injector and returns it, and create is the static way to wrap an injector. The constructor's
 * null check is an assert, so it runs only when assertions are enabled.
 */
package com.ralrato.student.homework.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Function: {@link BulletinPresenter} factory
 */
public final class BulletinPresenterFactory implements Factory<BulletinPresenter> {
    private final MembersInjector<BulletinPresenter> membersInjector;

    @Override
    public BulletinPresenter get() {
        return MembersInjectors.injectMembers(membersInjector, new BulletinPresenter());
    }

    public BulletinPresenterFactory(MembersInjector<BulletinPresenter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public static Factory<BulletinPresenter> create(MembersInjector<BulletinPresenter> membersInjector) {
        return new BulletinPresenterFactory(membersInjector);
    }
}
