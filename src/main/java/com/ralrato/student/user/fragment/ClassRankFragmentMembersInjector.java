/*
 * Injects a ClassRankFragment with a RankListPresenter: the provider is fixed at construction, and
 * injectMembers rejects a null fragment, then delegates the fragment and the provider to
 * BaseMvpFragmentInjector.injectMvpFragment.
 */
package com.ralrato.student.user.fragment;

import com.ralrato.student.base.BaseMvpFragmentInjector;
import com.ralrato.student.user.presenter.RankListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClassRankFragmentMembersInjector implements MembersInjector<ClassRankFragment> {
    private final Provider<RankListPresenter> provider;

    public ClassRankFragmentMembersInjector(Provider<RankListPresenter> provider) {
        // Only enforced when the JVM runs with assertions enabled.
        assert provider != null;
        this.provider = provider;
    }

    public static MembersInjector<ClassRankFragment> create(
        Provider<RankListPresenter> provider) {
        return new ClassRankFragmentMembersInjector(provider);
    }

    @Override
    public void injectMembers(ClassRankFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseMvpFragmentInjector.injectMvpFragment(instance, provider);
    }
}
