/*
 * Dagger factory that builds a new BookCommentPresenter on every get call. It runs the stored
 * members injector on the instance before returning it.
 */
package com.ralrato.student.read.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class BookCommentPresenterFactory implements Factory<BookCommentPresenter> {
    private final MembersInjector<BookCommentPresenter> presenterProvider;

    public BookCommentPresenterFactory(MembersInjector<BookCommentPresenter> presenterProvider) {
        // This check runs only when assertions are enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public BookCommentPresenter get() {
        return newPresenter();
    }

    public BookCommentPresenter newPresenter() {
        return MembersInjectors.injectMembers(presenterProvider, new BookCommentPresenter());
    }

    public static Factory<BookCommentPresenter> create(MembersInjector<BookCommentPresenter> presenterProvider) {
        return new BookCommentPresenterFactory(presenterProvider);
    }
}
