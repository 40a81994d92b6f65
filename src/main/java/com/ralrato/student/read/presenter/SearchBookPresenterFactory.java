package com.ralrato.student.read.presenter;

import a.g_2;
import a.a.e_2;
import a.a.j;

/**
 * Factory that builds a fresh SearchBookPresenter on every get call and passes it with the held
 * g_2 to j.a.
 */
public final class SearchBookPresenterFactory implements e_2 {
    private final g_2<SearchBookPresenter> searchBookPresenterLazy;

    public SearchBookPresenterFactory(g_2<SearchBookPresenter> searchBookPresenterLazy) {
        // Only checked when assertions are enabled; otherwise a null argument is stored.
        assert searchBookPresenterLazy != null;
        this.searchBookPresenterLazy = searchBookPresenterLazy;
    }

    @Override
    public Object get() {
        return newPresenter();
    }

    public SearchBookPresenter newPresenter() {
        // A new presenter instance is created on each call, so callers never share one.
        return j.a(searchBookPresenterLazy, new SearchBookPresenter());
    }

    public static e_2<SearchBookPresenter> create(g_2<SearchBookPresenter> searchBookPresenterLazy) {
        return new SearchBookPresenterFactory(searchBookPresenterLazy);
    }
}
