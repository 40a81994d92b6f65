/*
 * Supplies FootStepPresenter instances to Dagger. get() delegates to provide(), which builds a new
 * presenter and passes it through the stored MembersInjector, so each call returns a fresh,
 * member-injected object.
 */
package com.ralrato.student.user.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FootStepPresenterFactory implements Factory<FootStepPresenter> {
    private final MembersInjector<FootStepPresenter> provider;

    public FootStepPresenterFactory(MembersInjector<FootStepPresenter> provider) {
        // This check runs only when Java assertions are enabled.
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public FootStepPresenter get() {
        return provide();
    }

    public FootStepPresenter provide() {
        return MembersInjectors.injectMembers(provider, new FootStepPresenter());
    }

    public static Factory<FootStepPresenter> create(MembersInjector<FootStepPresenter> provider) {
        return new FootStepPresenterFactory(provider);
    }
}
