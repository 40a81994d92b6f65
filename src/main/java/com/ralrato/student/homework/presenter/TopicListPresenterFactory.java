/*
 * Builds TopicListPresenter instances for the injection graph. get delegates to createPresenter,
 * which constructs a new presenter, runs the stored MembersInjector on it and returns it.
 */
package com.ralrato.student.homework.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class TopicListPresenterFactory implements Factory<TopicListPresenter> {
    private final MembersInjector<TopicListPresenter> presenterProvider;

    @Override
    public TopicListPresenter get() {
        return createPresenter();
    }

    public TopicListPresenterFactory(MembersInjector<TopicListPresenter> presenterProvider) {
        // assert checks only with assertions enabled, so a null injector may otherwise be stored.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public TopicListPresenter createPresenter() {
        return MembersInjectors.injectMembers(presenterProvider, new TopicListPresenter());
    }

    public static Factory<TopicListPresenter> create(MembersInjector<TopicListPresenter> presenterProvider) {
        return new TopicListPresenterFactory(presenterProvider);
    }
}
