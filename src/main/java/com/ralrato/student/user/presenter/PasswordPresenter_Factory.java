/*
 * Dagger factory for PasswordPresenter. newInstance creates the presenter with its empty
 * constructor and lets the stored MembersInjector fill its members. get returns that result, and
 * create builds a factory around an injector.
 */
package com.ralrato.student.user.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PasswordPresenter_Factory implements Factory<PasswordPresenter> {

  @Override
  public PasswordPresenter get() {
    return newInstance();
  }

  private final MembersInjector<PasswordPresenter> provider;

  public PasswordPresenter_Factory(MembersInjector<PasswordPresenter> provider) {
	  assert provider != null;
	  this.provider = provider;
  }

  public PasswordPresenter newInstance() {
    return MembersInjectors.injectMembers(provider, new PasswordPresenter());
  }

  public static Factory<PasswordPresenter> create(MembersInjector<PasswordPresenter> provider) {
	  return new PasswordPresenter_Factory(provider);
  }
}
