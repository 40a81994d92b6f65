/*
 * Builds TopicCommentPresenter instances for the injection graph. get calls createPresenter, which
 * creates a new presenter, applies the stored MembersInjector and returns it, so each call gives a
 * separate object.
 */
package com.ralrato.student.homework.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class TopicCommentPresenterFactory implements Factory<TopicCommentPresenter> {
    private final MembersInjector<TopicCommentPresenter> presenterProvider;

    @Override
    public TopicCommentPresenter get() {
        return createPresenter();
    }

    public TopicCommentPresenterFactory(MembersInjector<TopicCommentPresenter> presenterProvider) {
        // assert checks only when assertions are enabled; otherwise null is stored.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public TopicCommentPresenter createPresenter() {
        return MembersInjectors.injectMembers(presenterProvider, new TopicCommentPresenter());
    }

    public static Factory<TopicCommentPresenter> create(MembersInjector<TopicCommentPresenter> presenterProvider) {
        return new TopicCommentPresenterFactory(presenterProvider);
    }
}
