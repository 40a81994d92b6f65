/*
 * Builds QuestionPresenter instances for Dagger. Each get call creates a new presenter with its
 * no-arg constructor, then runs the stored members injector on it.
 */
package com.ralrato.student.school.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class QuestionPresenterFactory implements Factory {
    private final MembersInjector<QuestionPresenter> membersInjector;

    public QuestionPresenterFactory(MembersInjector<QuestionPresenter> membersInjector) {
        // The null check runs only when Java assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public QuestionPresenter createPresenter() {
        // MembersInjectors.injectMembers returns the instance it injected, so the presenter is
        // returned after injection.
        return MembersInjectors.injectMembers(membersInjector, new QuestionPresenter());
    }

    public static Factory<QuestionPresenter> create(MembersInjector<QuestionPresenter> membersInjector) {
        return new QuestionPresenterFactory(membersInjector);
    }

    @Override
    public Object get() {
        return createPresenter();
    }
}
