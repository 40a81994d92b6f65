/*
 * Dagger members injector for OrderFragment, built by create around an OrderPresenter provider.
 * injectMembers throws on a null fragment, otherwise it forwards the fragment and the provider to
 * BaseMvpFragmentInjector.injectMvpFragment.
 */
package com.ralrato.student.user.fragment;

import com.ralrato.student.base.BaseMvpFragmentInjector;
import com.ralrato.student.user.presenter.OrderPresenter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class OrderFragmentMembersInjector implements MembersInjector<OrderFragment> {
  private final Provider<OrderPresenter> provider;

  public OrderFragmentMembersInjector(Provider<OrderPresenter> provider) {
    // This is only evaluated when assertions are on; it is otherwise skipped entirely.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<OrderFragment> create(Provider<OrderPresenter> provider) {
    return new OrderFragmentMembersInjector(provider);
  }

  @Override
  public void injectMembers(OrderFragment instance) {
    // Null is rejected here before any delegation happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpFragmentInjector.injectMvpFragment(instance, provider);
  }
}
