/*
 * Dagger members injector for MedalRightFragment that holds a MedalPresenter provider from create.
 * injectMembers rejects a null fragment, then delegates to
 * BaseMvpFragmentInjector.injectMvpFragment with the fragment and the provider.
 */
package com.ralrato.student.user.fragment;

import com.ralrato.student.base.BaseMvpFragmentInjector;
import com.ralrato.student.user.presenter.MedalPresenter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class MedalRightFragmentMembersInjector implements MembersInjector<MedalRightFragment> {
  private final Provider<MedalPresenter> provider;

  public MedalRightFragmentMembersInjector(Provider<MedalPresenter> provider) {
    // This runs only with assertions enabled, so without them a null provider is kept.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<MedalRightFragment> create(Provider<MedalPresenter> provider) {
    return new MedalRightFragmentMembersInjector(provider);
  }

  @Override
  public void injectMembers(MedalRightFragment instance) {
    // The method fails fast on null so the delegate always receives a real fragment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpFragmentInjector.injectMvpFragment(instance, provider);
  }
}
