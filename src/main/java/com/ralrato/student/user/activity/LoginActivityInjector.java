/*
 * Dagger members injector for LoginActivity; it stores a LoginPresenter provider and delegates
 * injection of the activity to BaseMvpActivityInjector.
 */
package com.ralrato.student.user.activity;

import dagger.MembersInjector;

import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.user.presenter.LoginPresenter;

import javax.inject.Provider;

public final class LoginActivityInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginPresenter> presenterProvider;

  public LoginActivityInjector(Provider<LoginPresenter> presenterProvider) {
    // Runs only with Java assertions enabled, so it does not always reject null.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoginActivity> create(Provider<LoginPresenter> presenterProvider) {
    return new LoginActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // A null activity is reported with a NullPointerException before delegation.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivityInjector.injectMvpActivity(instance, presenterProvider);
  }
}
