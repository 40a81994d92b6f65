package com.ralrato.student.read.presenter;

import a.g_2;
import a.a.e_2;
import a.a.j;

/**
 * Factory that builds a new TrackListPresenter per get call and passes it with the held g_2 to
 * j.a.
 */
public final class TrackListPresenterFactory implements e_2 {
    private final g_2<TrackListPresenter> trackListPresenterLazy;

    public TrackListPresenterFactory(g_2<TrackListPresenter> trackListPresenterLazy) {
        // Enforced only when assertions are enabled.
        assert trackListPresenterLazy != null;
        this.trackListPresenterLazy = trackListPresenterLazy;
    }

    @Override
    public Object get() {
        return newPresenter();
    }

    public TrackListPresenter newPresenter() {
        return j.a(trackListPresenterLazy, new TrackListPresenter());
    }

    public static e_2<TrackListPresenter> create(g_2<TrackListPresenter> trackListPresenterLazy) {
        return new TrackListPresenterFactory(trackListPresenterLazy);
    }
}
