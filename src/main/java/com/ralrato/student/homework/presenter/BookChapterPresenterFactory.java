/*
 * Dagger factory that returns a new BookChapterPresenter on every get call, after the members
 * injector has filled it in. The constructor keeps the injector and asserts it is not null, a
 * check that runs only when Java assertions are enabled.
 */
package com.ralrato.student.homework.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Function: {@link BookChapterPresenter} factory
 */
public final class BookChapterPresenterFactory implements Factory<BookChapterPresenter> {
    private final MembersInjector<BookChapterPresenter> membersInjector;

    @Override
    public BookChapterPresenter get() {
        // Each call builds a separate presenter, so callers needing one shared instance must keep
        // it themselves.
        return MembersInjectors.injectMembers(membersInjector, new BookChapterPresenter());
    }

    public BookChapterPresenterFactory(MembersInjector<BookChapterPresenter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public static Factory<BookChapterPresenter> create(MembersInjector<BookChapterPresenter> membersInjector) {
        return new BookChapterPresenterFactory(membersInjector);
    }
}
