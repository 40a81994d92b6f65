/*
 * Supplies CardRechargePresenter instances to Dagger. get() delegates to provide(), which builds a
 * new presenter and passes it through the stored MembersInjector, so each call returns a fresh,
 * member-injected object.
 */
package com.ralrato.student.user.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CardRechargePresenterFactory implements Factory<CardRechargePresenter> {
    private final MembersInjector<CardRechargePresenter> provider;

    public CardRechargePresenterFactory(MembersInjector<CardRechargePresenter> provider) {
        // This check runs only when Java assertions are enabled.
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public CardRechargePresenter get() {
        return provide();
    }

    public CardRechargePresenter provide() {
        return MembersInjectors.injectMembers(provider, new CardRechargePresenter());
    }

    public static Factory<CardRechargePresenter> create(MembersInjector<CardRechargePresenter> provider) {
        return new CardRechargePresenterFactory(provider);
    }
}
