/*
 * Builds ReadAloudRecordPresenter instances, even though the class name refers to homework. get
 * delegates to createPresenter, which creates a new presenter with its no-argument constructor,
 * runs the stored MembersInjector on it and returns it. So each call gives a separate instance.
 */
package com.ralrato.student.homework.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class HomeworkPresenterFactory implements Factory<ReadAloudRecordPresenter> {
    private final MembersInjector<ReadAloudRecordPresenter> presenterProvider;

    @Override
    public ReadAloudRecordPresenter get() {
        return createPresenter();
    }

    public HomeworkPresenterFactory(MembersInjector<ReadAloudRecordPresenter> presenterProvider) {
        // assert checks only when assertions are enabled, so a null injector may be stored
        // silently.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public ReadAloudRecordPresenter createPresenter() {
        return MembersInjectors.injectMembers(presenterProvider, new ReadAloudRecordPresenter());
    }

    public static Factory<ReadAloudRecordPresenter> create(MembersInjector<ReadAloudRecordPresenter> presenterProvider) {
        return new HomeworkPresenterFactory(presenterProvider);
    }
}
