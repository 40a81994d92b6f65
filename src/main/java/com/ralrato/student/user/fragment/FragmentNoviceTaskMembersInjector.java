/*
 * Injects a FragmentNoviceTask using a NewTaskPresenter provider, the same presenter type the
 * today and week task injectors in this package take. Each injectMembers call forwards the
 * fragment and this provider to BaseMvpFragmentInjector.injectMvpFragment.
 */
package com.ralrato.student.user.fragment;

import com.ralrato.student.base.BaseMvpFragmentInjector;
import com.ralrato.student.user.presenter.NewTaskPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentNoviceTaskMembersInjector implements MembersInjector<FragmentNoviceTask> {
    private final Provider<NewTaskPresenter> provider;

    public FragmentNoviceTaskMembersInjector(
        Provider<NewTaskPresenter> provider) {
        assert provider != null;
        this.provider = provider;
    }

    public static MembersInjector<FragmentNoviceTask> create(
        Provider<NewTaskPresenter> provider) {
        return new FragmentNoviceTaskMembersInjector(provider);
    }

    @Override
    public void injectMembers(FragmentNoviceTask instance) {
        // Throws NullPointerException for a null fragment instead of passing it on.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseMvpFragmentInjector.injectMvpFragment(instance, provider);
    }
}
