/*
 * Gives a WorkReadFragment its ReadWorkPresenter through Dagger's MembersInjector contract. It
 * holds the presenter provider and passes it, with the fragment, to
 * BaseMvpFragmentInjector.injectMvpFragment.
 */
package com.ralrato.student.homework.fragment;

import com.ralrato.student.base.BaseMvpFragmentInjector;
import com.ralrato.student.homework.presenter.ReadWorkPresenter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class WorkReadFragment_MembersInjector implements MembersInjector<WorkReadFragment> {
    private final Provider<ReadWorkPresenter> presenterProvider;

    public WorkReadFragment_MembersInjector(Provider<ReadWorkPresenter> presenterProvider) {
        // The assert is checked only when the JVM runs with assertions enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<WorkReadFragment> create(Provider<ReadWorkPresenter> presenterProvider) {
        return new WorkReadFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(WorkReadFragment instance) {
       // A null fragment is rejected with a NullPointerException before the provider is passed on.
       if (instance == null){
           throw new NullPointerException("Cannot inject members into a null reference");
       }
        BaseMvpFragmentInjector.injectMvpFragment(instance,presenterProvider);
    }
}
