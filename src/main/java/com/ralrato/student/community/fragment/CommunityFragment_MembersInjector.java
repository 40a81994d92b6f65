/*
 * Dagger members injector for CommunityFragment. It keeps a provider of CommunityHomePresenter
 * and, on injectMembers, hands the fragment and that provider to
 * BaseMvpFragmentInjector.injectMvpFragment. create is a factory that builds one around the given
 * provider.
 */
package com.ralrato.student.community.fragment;

import dagger.MembersInjector;

import com.ralrato.student.base.BaseMvpFragmentInjector;
import com.ralrato.student.community.presenter.CommunityHomePresenter;

import javax.inject.Provider;

public final class CommunityFragment_MembersInjector implements MembersInjector<CommunityFragment> {
  private final Provider<CommunityHomePresenter> presenterProvider;

  public CommunityFragment_MembersInjector(Provider<CommunityHomePresenter> presenterProvider) {
    // The assert only checks when assertions are enabled; otherwise a null provider is stored as
    // is.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CommunityFragment> create(Provider<CommunityHomePresenter> presenterProvider) {
    return new CommunityFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CommunityFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpFragmentInjector.injectMvpFragment(instance, presenterProvider);
  }
}
