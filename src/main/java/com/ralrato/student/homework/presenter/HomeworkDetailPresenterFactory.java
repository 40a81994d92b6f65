/*
 * Builds HomeworkDetailPresenter instances for the injection graph. get delegates to
 * createPresenter, which constructs a new presenter with its no-argument constructor, runs the
 * stored MembersInjector on it and returns it. Every call therefore yields a separate presenter.
 */
package com.ralrato.student.homework.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class HomeworkDetailPresenterFactory implements Factory<HomeworkDetailPresenter> {
    private final MembersInjector<HomeworkDetailPresenter> presenterProvider;

    @Override
    public HomeworkDetailPresenter get() {
        return createPresenter();
    }

    public HomeworkDetailPresenterFactory(MembersInjector<HomeworkDetailPresenter> presenterProvider) {
        // assert checks only when assertions are enabled; otherwise a null injector is stored
        // without complaint.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public HomeworkDetailPresenter createPresenter() {
        return MembersInjectors.injectMembers(presenterProvider, new HomeworkDetailPresenter());
    }

    public static Factory<HomeworkDetailPresenter> create(MembersInjector<HomeworkDetailPresenter> presenterProvider) {
        return new HomeworkDetailPresenterFactory(presenterProvider);
    }
}
