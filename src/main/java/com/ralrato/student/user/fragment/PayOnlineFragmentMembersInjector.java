/*
 * Dagger members injector for PayOnlineFragment that stores the PayPresenter provider given to
 * create. injectMembers refuses a null fragment, then hands the fragment and the provider to
 * BaseMvpFragmentInjector.injectMvpFragment.
 */
package com.ralrato.student.user.fragment;

import com.ralrato.student.base.BaseMvpFragmentInjector;
import com.ralrato.student.user.presenter.PayPresenter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class PayOnlineFragmentMembersInjector implements MembersInjector<PayOnlineFragment> {
  private final Provider<PayPresenter> provider;

  public PayOnlineFragmentMembersInjector(Provider<PayPresenter> provider) {
    // This guard is active only when assertions are enabled, so a null provider can otherwise be
    // stored.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<PayOnlineFragment> create(Provider<PayPresenter> provider) {
    return new PayOnlineFragmentMembersInjector(provider);
  }

  @Override
  public void injectMembers(PayOnlineFragment instance) {
    // The null check runs before the shared injector sees the instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpFragmentInjector.injectMvpFragment(instance, provider);
  }
}
