/*
 * Dagger members injector for RechargeExchangeFragment that keeps the CardRechargePresenter
 * provider passed to create. injectMembers refuses a null fragment, then passes the fragment and
 * the provider to BaseMvpFragmentInjector.injectMvpFragment.
 */
package com.ralrato.student.user.fragment;

import com.ralrato.student.base.BaseMvpFragmentInjector;
import com.ralrato.student.user.presenter.CardRechargePresenter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class RechargeExchangeFragmentMembersInjector
    implements MembersInjector<RechargeExchangeFragment> {
  private final Provider<CardRechargePresenter> provider;

  public RechargeExchangeFragmentMembersInjector(Provider<CardRechargePresenter> provider) {
    // This assert has no effect unless assertions are enabled, in which case a null provider would
    // be stored unchecked.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<RechargeExchangeFragment> create(
      Provider<CardRechargePresenter> provider) {
    return new RechargeExchangeFragmentMembersInjector(provider);
  }

  @Override
  public void injectMembers(RechargeExchangeFragment instance) {
    // A null fragment causes an exception before the delegation below.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpFragmentInjector.injectMvpFragment(instance, provider);
  }
}
