/*
 * Supplies ReadingNotePresenter instances to Dagger. get() delegates to provide(), which builds a
 * new presenter and passes it through the stored MembersInjector, so each call returns a fresh,
 * member-injected object.
 */
package com.ralrato.student.user.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ReadingNotePresenterFactory implements Factory<ReadingNotePresenter> {
    private final MembersInjector<ReadingNotePresenter> provider;

    public ReadingNotePresenterFactory(MembersInjector<ReadingNotePresenter> provider) {
        // This check runs only when Java assertions are enabled.
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public ReadingNotePresenter get() {
        return provide();
    }

    public ReadingNotePresenter provide() {
        return MembersInjectors.injectMembers(provider, new ReadingNotePresenter());
    }

    public static Factory<ReadingNotePresenter> create(MembersInjector<ReadingNotePresenter> provider) {
        return new ReadingNotePresenterFactory(provider);
    }
}
