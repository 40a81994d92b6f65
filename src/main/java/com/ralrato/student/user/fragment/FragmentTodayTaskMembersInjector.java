/*
 * Injects a FragmentTodayTask: the NewTaskPresenter provider given at construction is stored, and
 * injectMembers checks the fragment for null, then delegates both to
 * BaseMvpFragmentInjector.injectMvpFragment.
 */
package com.ralrato.student.user.fragment;

import com.ralrato.student.base.BaseMvpFragmentInjector;
import com.ralrato.student.user.presenter.NewTaskPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentTodayTaskMembersInjector implements MembersInjector<FragmentTodayTask> {
    private final Provider<NewTaskPresenter> provider;

    public FragmentTodayTaskMembersInjector(
        Provider<NewTaskPresenter> provider) {
        // Checked only with assertions enabled, so the stored provider can be null in normal runs.
        assert provider != null;
        this.provider = provider;
    }

    public static MembersInjector<FragmentTodayTask> create(
        Provider<NewTaskPresenter> provider) {
        return new FragmentTodayTaskMembersInjector(provider);
    }

    @Override
    public void injectMembers(FragmentTodayTask instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseMvpFragmentInjector.injectMvpFragment(instance, provider);
    }
}
