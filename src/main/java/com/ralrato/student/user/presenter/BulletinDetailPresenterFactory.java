/*
 * Supplies BulletinDetailPresenter instances to Dagger. get() delegates to provide(), which builds
 * a new presenter with the no-argument constructor and passes it through the stored
 * MembersInjector, so each call returns a fresh, member-injected object.
 */
package com.ralrato.student.user.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class BulletinDetailPresenterFactory implements Factory<BulletinDetailPresenter> {
    private final MembersInjector<BulletinDetailPresenter> provider;

    public BulletinDetailPresenterFactory(MembersInjector<BulletinDetailPresenter> provider) {
        // This check runs only when Java assertions are enabled.
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public BulletinDetailPresenter get() {
        return provide();
    }

    public BulletinDetailPresenter provide() {
        return MembersInjectors.injectMembers(provider, new BulletinDetailPresenter());
    }

    public static Factory<BulletinDetailPresenter> create(MembersInjector<BulletinDetailPresenter> provider) {
        return new BulletinDetailPresenterFactory(provider);
    }
}
