/*
 * Builds XmPayFavoritePresenter instances for dependency injection. Each get call creates a new
 * presenter with its no-argument constructor and runs it through the stored members injector
 * before returning it.
 */
package com.ralrato.student.read.listenbook.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class XmPayFavoritePresenter_Factory implements Factory<XmPayFavoritePresenter> {
    private final MembersInjector<XmPayFavoritePresenter> membersInjector;

    public XmPayFavoritePresenter_Factory(MembersInjector<XmPayFavoritePresenter> membersInjector) {
        // Runs only when Java assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public XmPayFavoritePresenter get() {
        // Creates a new presenter on every call; the factory holds no instance.
        return MembersInjectors.injectMembers(membersInjector, new XmPayFavoritePresenter());
    }

    public static Factory<XmPayFavoritePresenter> create(MembersInjector<XmPayFavoritePresenter> membersInjector) {
        return new XmPayFavoritePresenter_Factory(membersInjector);
    }

}
