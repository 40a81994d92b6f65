/*
 * Dagger factory for LoginPresenter. get() delegates to newInstance, which creates a fresh
 * LoginPresenter and passes it through MembersInjectors.injectMembers with the stored injector, so
 * each call yields a distinct object.
 */
package com.ralrato.student.user.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class LoginPresenterFactory implements Factory<LoginPresenter> {
  private final MembersInjector<LoginPresenter> provider;

  public LoginPresenterFactory(MembersInjector<LoginPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public LoginPresenter get() {
    return newInstance();
  }

  public static Factory<LoginPresenter> create(MembersInjector<LoginPresenter> provider) {
    return new LoginPresenterFactory(provider);
  }

  public LoginPresenter newInstance() {
    return MembersInjectors.injectMembers(provider, new LoginPresenter());
  }
}
