/*
 * Gives a WorkNoticeFragment its BulletinPresenter through Dagger's MembersInjector contract.
 * injectMembers checks the fragment for null and then passes it, with the stored provider, to
 * BaseMvpFragmentInjector.injectMvpFragment.
 */
package com.ralrato.student.homework.fragment;

import com.ralrato.student.base.BaseMvpFragmentInjector;
import com.ralrato.student.homework.presenter.BulletinPresenter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class WorkNoticeFragment_MembersInjector implements MembersInjector<WorkNoticeFragment> {
    private final Provider<BulletinPresenter> presenterProvider;

    public WorkNoticeFragment_MembersInjector(Provider<BulletinPresenter> presenterProvider) {
        // The assert only runs with assertions enabled, so a null provider can otherwise get
        // through.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<WorkNoticeFragment> create(Provider<BulletinPresenter> presenterProvider) {
        return new WorkNoticeFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(WorkNoticeFragment instance) {
       // A NullPointerException is thrown here so that a null fragment never reaches the shared
       // injector.
       if (instance == null){
           throw new NullPointerException("Cannot inject members into a null reference");
       }
        BaseMvpFragmentInjector.injectMvpFragment(instance,presenterProvider);
    }
}
