/*
 * Supplies RankListPresenter instances to Dagger. get() delegates to provide(), which builds a new
 * presenter and passes it through the stored MembersInjector, so each call returns a fresh,
 * member-injected object.
 */
package com.ralrato.student.user.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class RankListPresenterFactory implements Factory<RankListPresenter> {
    private final MembersInjector<RankListPresenter> provider;

    public RankListPresenterFactory(MembersInjector<RankListPresenter> provider) {
        // This check runs only when Java assertions are enabled.
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public RankListPresenter get() {
        return provide();
    }

    public RankListPresenter provide() {
        return MembersInjectors.injectMembers(provider, new RankListPresenter());
    }

    public static Factory<RankListPresenter> create(MembersInjector<RankListPresenter> provider) {
        return new RankListPresenterFactory(provider);
    }
}
