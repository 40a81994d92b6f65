/*
 * Builds LessonCommentEditPresenter instances for the injection graph. get calls createPresenter,
 * which constructs a new presenter, applies the stored MembersInjector and returns it, so no
 * instance is shared between calls.
 */
package com.ralrato.student.homework.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class LessonCommentEditPresenterFactory implements Factory<LessonCommentEditPresenter> {
    private final MembersInjector<LessonCommentEditPresenter> presenterProvider;

    @Override
    public LessonCommentEditPresenter get() {
        return createPresenter();
    }

    public LessonCommentEditPresenterFactory(MembersInjector<LessonCommentEditPresenter> presenterProvider) {
        // assert runs only when assertions are enabled; otherwise a null injector is kept as is.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public LessonCommentEditPresenter createPresenter() {
        return MembersInjectors.injectMembers(presenterProvider, new LessonCommentEditPresenter());
    }

    public static Factory<LessonCommentEditPresenter> create(MembersInjector<LessonCommentEditPresenter> presenterProvider) {
        return new LessonCommentEditPresenterFactory(presenterProvider);
    }
}
