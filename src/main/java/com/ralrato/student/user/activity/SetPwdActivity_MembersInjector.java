/*
 * Supplies SetPwdActivity's members through Dagger. The injector holds a Provider of
 * LoginPresenter2, and each injectMembers call passes the activity and that provider to
 * BaseMvpActivityInjector.injectMvpActivity.
 */
package com.ralrato.student.user.activity;

import dagger.MembersInjector;

import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.user.presenter.LoginPresenter2;

import javax.inject.Provider;

public final class SetPwdActivity_MembersInjector implements MembersInjector<SetPwdActivity> {
  private final Provider<LoginPresenter2> providerProvider;

  public SetPwdActivity_MembersInjector(Provider<LoginPresenter2> providerProvider) {
    // The assert checks only when Java assertions are enabled; otherwise a null provider is kept
    // as is.
    assert providerProvider != null;
    this.providerProvider = providerProvider;
  }

  public static MembersInjector<SetPwdActivity> create(Provider<LoginPresenter2> providerProvider) {
    return new SetPwdActivity_MembersInjector(providerProvider);
  }

  @Override
  public void injectMembers(SetPwdActivity instance) {
    // A null activity is rejected before anything is handed on.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivityInjector.injectMvpActivity(instance, providerProvider);
  }
}
