/*
 * Dagger factory for RegisterPresenter. get delegates to newInstance, which constructs the
 * presenter and lets the stored MembersInjector inject it. create builds a factory from an
 * injector.
 */
package com.ralrato.student.user.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class RegisterPresenter_Factory implements Factory<RegisterPresenter> {

  @Override
  public RegisterPresenter get() {
    return newInstance();
  }

  private final MembersInjector<RegisterPresenter> provider;

  public RegisterPresenter_Factory(MembersInjector<RegisterPresenter> provider) {
	  assert provider != null;
	  this.provider = provider;
  }

  public RegisterPresenter newInstance() {
    return MembersInjectors.injectMembers(provider, new RegisterPresenter());
  }

  public static Factory<RegisterPresenter> create(MembersInjector<RegisterPresenter> provider) {
	  return new RegisterPresenter_Factory(provider);
  }
}
