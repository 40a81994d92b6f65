/*
 * Supplies NewTaskPresenter instances to Dagger. get() delegates to provide(), which builds a new
 * presenter and passes it through the stored MembersInjector, so each call returns a fresh,
 * member-injected object.
 */
package com.ralrato.student.user.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class NewTaskPresenterFactory implements Factory<NewTaskPresenter> {
    private final MembersInjector<NewTaskPresenter> provider;

    public NewTaskPresenterFactory(MembersInjector<NewTaskPresenter> provider) {
        // This check runs only when Java assertions are enabled.
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public NewTaskPresenter get() {
        return provide();
    }

    public NewTaskPresenter provide() {
        return MembersInjectors.injectMembers(provider, new NewTaskPresenter());
    }

    public static Factory<NewTaskPresenter> create(MembersInjector<NewTaskPresenter> provider) {
        return new NewTaskPresenterFactory(provider);
    }
}
