/*
 * Dagger factory for OrderPresenter. get delegates to newInstance, which constructs the presenter
 * and passes it through the stored MembersInjector before returning it. create wraps a given
 * injector. The provider assert applies only with assertions enabled.
 */
package com.ralrato.student.user.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class OrderPresenter_Factory implements Factory<OrderPresenter> {

  @Override
  public OrderPresenter get() {
    return newInstance();
  }

  private final MembersInjector<OrderPresenter> provider;

  public OrderPresenter_Factory(MembersInjector<OrderPresenter> provider) {
	  assert provider != null;
	  this.provider = provider;
  }

  public OrderPresenter newInstance() {
    return MembersInjectors.injectMembers(provider, new OrderPresenter());
  }

  public static Factory<OrderPresenter> create(MembersInjector<OrderPresenter> provider) {
	  return new OrderPresenter_Factory(provider);
  }
}
