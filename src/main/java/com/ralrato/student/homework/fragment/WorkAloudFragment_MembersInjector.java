/*
 * Gives a WorkAloudFragment its AloudWorkPresenter through Dagger's MembersInjector contract. The
 * provider kept here is passed, with the fragment, to BaseMvpFragmentInjector.injectMvpFragment
 * each time injectMembers runs.
 */
package com.ralrato.student.homework.fragment;

import com.ralrato.student.base.BaseMvpFragmentInjector;
import com.ralrato.student.homework.presenter.AloudWorkPresenter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class WorkAloudFragment_MembersInjector implements MembersInjector<WorkAloudFragment> {
    private final Provider<AloudWorkPresenter> presenterProvider;

    public WorkAloudFragment_MembersInjector(Provider<AloudWorkPresenter> presenterProvider) {
        // The assert takes effect only when assertions are enabled at runtime.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<WorkAloudFragment> create(Provider<AloudWorkPresenter> presenterProvider) {
        return new WorkAloudFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(WorkAloudFragment instance) {
       // A null instance is rejected with a NullPointerException before the provider is used.
       if (instance == null){
           throw new NullPointerException("Cannot inject members into a null reference");
       }
        BaseMvpFragmentInjector.injectMvpFragment(instance,presenterProvider);
    }
}
