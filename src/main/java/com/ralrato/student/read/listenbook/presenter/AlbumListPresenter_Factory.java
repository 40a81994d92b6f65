/*
 * Builds AlbumListPresenter instances for dependency injection. Each get call creates a new
 * presenter with its no-argument constructor and runs it through the stored members injector
 * before returning it.
 */
package com.ralrato.student.read.listenbook.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AlbumListPresenter_Factory implements Factory<AlbumListPresenter> {
    private final MembersInjector<AlbumListPresenter> membersInjector;

    public AlbumListPresenter_Factory(MembersInjector<AlbumListPresenter> membersInjector) {
        // Runs only when Java assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public AlbumListPresenter get() {
        return MembersInjectors.injectMembers(membersInjector, new AlbumListPresenter());
    }

    public static Factory<AlbumListPresenter> create(MembersInjector<AlbumListPresenter> membersInjector) {
        return new AlbumListPresenter_Factory(membersInjector);
    }
}
