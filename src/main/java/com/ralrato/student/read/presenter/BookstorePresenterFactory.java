/*
 * Dagger factory that creates a new BookstorePresenter on each get call. Members are injected
 * through the stored injector before the presenter is handed out.
 */
package com.ralrato.student.read.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class BookstorePresenterFactory implements Factory<BookstorePresenter> {
    private final MembersInjector<BookstorePresenter> presenterProvider;

    public BookstorePresenterFactory(MembersInjector<BookstorePresenter> presenterProvider) {
        // Only enforced when assertions are enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public BookstorePresenter get() {
        return newPresenter();
    }

    public BookstorePresenter newPresenter() {
        return MembersInjectors.injectMembers(presenterProvider, new BookstorePresenter());
    }

    public static Factory<BookstorePresenter> create(MembersInjector<BookstorePresenter> presenterProvider) {
        return new BookstorePresenterFactory(presenterProvider);
    }
}
