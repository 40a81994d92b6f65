/*
 * Builds AlbumSearchPresenter instances for dependency injection. Each get call creates a new
 * presenter with its no-argument constructor and passes it through the stored members injector
 * before returning it.
 */
package com.ralrato.student.read.listenbook.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AlbumSearchPresenter_Factory implements Factory<AlbumSearchPresenter> {
    private final MembersInjector<AlbumSearchPresenter> membersInjector;

    public AlbumSearchPresenter_Factory(MembersInjector<AlbumSearchPresenter> membersInjector) {
        // Runs only when Java assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public AlbumSearchPresenter get() {
        // Creates a new presenter on every call; this factory caches nothing.
        return MembersInjectors.injectMembers(membersInjector, new AlbumSearchPresenter());
    }

    public static Factory<AlbumSearchPresenter> create(MembersInjector<AlbumSearchPresenter> membersInjector) {
        return new AlbumSearchPresenter_Factory(membersInjector);
    }
}
