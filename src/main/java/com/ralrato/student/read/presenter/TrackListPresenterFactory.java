/*
 * Dagger provider for TrackListPresenter that holds only the injector. Each get builds a separate
 * presenter, so no state carries over between screens.
 */
package com.ralrato.student.read.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Factory that builds a new TrackListPresenter per get call and passes it with the held MembersInjector to
 * MembersInjectors.injectMembers.
 */
public final class TrackListPresenterFactory implements Factory<TrackListPresenter> {
    private final MembersInjector<TrackListPresenter> trackListPresenterLazy;

    public TrackListPresenterFactory(MembersInjector<TrackListPresenter> trackListPresenterLazy) {
        // Only active with assertions enabled; otherwise a null injector is accepted.
        assert trackListPresenterLazy != null;
        this.trackListPresenterLazy = trackListPresenterLazy;
    }

    @Override
    public TrackListPresenter get() {
        return newPresenter();
    }

    public TrackListPresenter newPresenter() {
        return MembersInjectors.injectMembers(trackListPresenterLazy, new TrackListPresenter());
    }

    /**
     * Static creation point, equivalent to calling the constructor with the same injector.
     */
    public static Factory<TrackListPresenter> create(MembersInjector<TrackListPresenter> trackListPresenterLazy) {
        return new TrackListPresenterFactory(trackListPresenterLazy);
    }
}
