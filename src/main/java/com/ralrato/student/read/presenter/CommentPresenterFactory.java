/*
 * Dagger factory that returns a freshly constructed CommentPresenter on each get call, after
 * running the stored members injector on it.
 */
package com.ralrato.student.read.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CommentPresenterFactory implements Factory<CommentPresenter> {
    private final MembersInjector<CommentPresenter> presenterProvider;

    public CommentPresenterFactory(MembersInjector<CommentPresenter> presenterProvider) {
        // Enforced only when assertions are enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public CommentPresenter get() {
        return newPresenter();
    }

    public CommentPresenter newPresenter() {
        return MembersInjectors.injectMembers(presenterProvider, new CommentPresenter());
    }

    public static Factory<CommentPresenter> create(MembersInjector<CommentPresenter> presenterProvider) {
        return new CommentPresenterFactory(presenterProvider);
    }
}
