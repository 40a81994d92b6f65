/*
 * Injects a FragmentWeekTask by passing it to BaseMvpFragmentInjector.injectMvpFragment together
 * with the NewTaskPresenter provider stored when create or the constructor built the injector.
 */
package com.ralrato.student.user.fragment;

import com.ralrato.student.base.BaseMvpFragmentInjector;
import com.ralrato.student.user.presenter.NewTaskPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentWeekTaskMembersInjector implements MembersInjector<FragmentWeekTask> {
    private final Provider<NewTaskPresenter> provider;

    public FragmentWeekTaskMembersInjector(
        Provider<NewTaskPresenter> provider) {
        assert provider != null;
        this.provider = provider;
    }

    public static MembersInjector<FragmentWeekTask> create(
        Provider<NewTaskPresenter> provider) {
        return new FragmentWeekTaskMembersInjector(provider);
    }

    @Override
    public void injectMembers(FragmentWeekTask instance) {
        // A null fragment is rejected with NullPointerException before delegation.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseMvpFragmentInjector.injectMvpFragment(instance, provider);
    }
}
