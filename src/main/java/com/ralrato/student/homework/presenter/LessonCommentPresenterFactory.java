/*
 * Builds LessonCommentPresenter instances for the injection graph. get delegates to
 * createPresenter, which creates a fresh presenter with new, runs the stored MembersInjector on it
 * and returns it.
 */
package com.ralrato.student.homework.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class LessonCommentPresenterFactory implements Factory<LessonCommentPresenter> {
    private final MembersInjector<LessonCommentPresenter> presenterProvider;

    @Override
    public LessonCommentPresenter get() {
        return createPresenter();
    }

    public LessonCommentPresenterFactory(MembersInjector<LessonCommentPresenter> presenterProvider) {
        // assert checks only with assertions enabled, so a null injector can otherwise be stored.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public LessonCommentPresenter createPresenter() {
        return MembersInjectors.injectMembers(presenterProvider, new LessonCommentPresenter());
    }

    public static Factory<LessonCommentPresenter> create(MembersInjector<LessonCommentPresenter> presenterProvider) {
        return new LessonCommentPresenterFactory(presenterProvider);
    }
}
