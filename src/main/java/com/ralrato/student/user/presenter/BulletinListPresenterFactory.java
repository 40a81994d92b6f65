/*
 * Supplies BulletinListPresenter instances to Dagger. get() delegates to provide(), which builds a
 * new presenter and passes it through the stored MembersInjector before returning it, so no
 * instance is cached and each call yields a fresh one.
 */
package com.ralrato.student.user.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class BulletinListPresenterFactory implements Factory<BulletinListPresenter> {
    private final MembersInjector<BulletinListPresenter> provider;

    public BulletinListPresenterFactory(MembersInjector<BulletinListPresenter> provider) {
        // This check runs only when Java assertions are enabled.
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public BulletinListPresenter get() {
        return provide();
    }

    public BulletinListPresenter provide() {
        return MembersInjectors.injectMembers(provider, new BulletinListPresenter());
    }

    public static Factory<BulletinListPresenter> create(MembersInjector<BulletinListPresenter> provider) {
        return new BulletinListPresenterFactory(provider);
    }
}
