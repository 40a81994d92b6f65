/*
 * Gives a WorkReadTestHandFragment its ReadTestPresenter through Dagger's MembersInjector
 * contract. create or the constructor keeps the provider, and injectMembers passes the fragment
 * and that provider to BaseMvpFragmentInjector.injectMvpFragment.
 */
package com.ralrato.student.homework.fragment;

import com.ralrato.student.base.BaseMvpFragmentInjector;
import com.ralrato.student.homework.presenter.ReadTestPresenter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class WorkReadTestHandFragment_MembersInjector implements MembersInjector<WorkReadTestHandFragment> {
    private final Provider<ReadTestPresenter> presenterProvider;

    public WorkReadTestHandFragment_MembersInjector(Provider<ReadTestPresenter> presenterProvider) {
        // The assert is active only when assertions are enabled, so normally a null provider is
        // not caught here.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<WorkReadTestHandFragment> create(Provider<ReadTestPresenter> presenterProvider) {
        return new WorkReadTestHandFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(WorkReadTestHandFragment instance) {
       // A null fragment fails fast with a NullPointerException.
       if (instance == null){
           throw new NullPointerException("Cannot inject members into a null reference");
       }
        BaseMvpFragmentInjector.injectMvpFragment(instance,presenterProvider);
    }
}
