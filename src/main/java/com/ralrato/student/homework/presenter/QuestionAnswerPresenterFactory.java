package com.ralrato.student.homework.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Dagger factory for QuestionAnswerPresenter. Each get() makes a new instance and runs member
 * injection on it.
 */
public final class QuestionAnswerPresenterFactory implements Factory<QuestionAnswerPresenter> {
    private final MembersInjector<QuestionAnswerPresenter> presenterProvider;

    @Override
    public QuestionAnswerPresenter get() {
        return createPresenter();
    }

    public QuestionAnswerPresenterFactory(MembersInjector<QuestionAnswerPresenter> presenterProvider) {
        // Only checked when assertions are enabled. Otherwise a null injector fails later, inside
        // createPresenter.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public QuestionAnswerPresenter createPresenter() {
        return MembersInjectors.injectMembers(presenterProvider, new QuestionAnswerPresenter());
    }

    public static Factory<QuestionAnswerPresenter> create(MembersInjector<QuestionAnswerPresenter> presenterProvider) {
        return new QuestionAnswerPresenterFactory(presenterProvider);
    }
}
