/*
 * Dagger members injector for MedalLeftFragment: create wraps a MedalPresenter provider, and
 * injectMembers checks the fragment for null, then passes the fragment and that provider to
 * BaseMvpFragmentInjector.injectMvpFragment.
 */
package com.ralrato.student.user.fragment;

import com.ralrato.student.base.BaseMvpFragmentInjector;
import com.ralrato.student.user.presenter.MedalPresenter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class MedalLeftFragmentMembersInjector implements MembersInjector<MedalLeftFragment> {
  private final Provider<MedalPresenter> provider;

  public MedalLeftFragmentMembersInjector(Provider<MedalPresenter> provider) {
    // This is checked only when assertions are enabled; otherwise a null provider is stored as is.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<MedalLeftFragment> create(Provider<MedalPresenter> provider) {
    return new MedalLeftFragmentMembersInjector(provider);
  }

  @Override
  public void injectMembers(MedalLeftFragment instance) {
    // A null fragment is refused with an exception before the shared injector is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpFragmentInjector.injectMvpFragment(instance, provider);
  }
}
