/*
 * Dagger provider for SearchBookPresenter that keeps no instance. Each get constructs a new
 * presenter through its no-argument constructor and injects it before returning.
 */
package com.ralrato.student.read.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Factory that builds a fresh SearchBookPresenter on every get call and passes it with the held
 * MembersInjector to MembersInjectors.injectMembers.
 */
public final class SearchBookPresenterFactory implements Factory<SearchBookPresenter> {
    private final MembersInjector<SearchBookPresenter> searchBookPresenterLazy;

    public SearchBookPresenterFactory(MembersInjector<SearchBookPresenter> searchBookPresenterLazy) {
        // Checked only when assertions are enabled; otherwise a null injector is kept.
        assert searchBookPresenterLazy != null;
        this.searchBookPresenterLazy = searchBookPresenterLazy;
    }

    @Override
    public SearchBookPresenter get() {
        return newPresenter();
    }

    public SearchBookPresenter newPresenter() {
        return MembersInjectors.injectMembers(searchBookPresenterLazy, new SearchBookPresenter());
    }

    /**
     * Equivalent to calling the constructor; it exists as the static creation point for Dagger.
     */
    public static Factory<SearchBookPresenter> create(MembersInjector<SearchBookPresenter> searchBookPresenterLazy) {
        return new SearchBookPresenterFactory(searchBookPresenterLazy);
    }
}
