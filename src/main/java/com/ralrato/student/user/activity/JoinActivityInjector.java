/*
 * Dagger members injector for JoinActivity that pairs it with a VerifyAuthCodePresenter provider
 * and lets BaseMvpActivityInjector perform the injection.
 */
package com.ralrato.student.user.activity;

import dagger.MembersInjector;

import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.user.presenter.VerifyAuthCodePresenter;

import javax.inject.Provider;

public final class JoinActivityInjector implements MembersInjector<JoinActivity> {
  private final Provider<VerifyAuthCodePresenter> presenterProvider;

  public JoinActivityInjector(Provider<VerifyAuthCodePresenter> presenterProvider) {
    // This assert has effect only when assertions are enabled at run time.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<JoinActivity> create(Provider<VerifyAuthCodePresenter> presenterProvider) {
    return new JoinActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(JoinActivity instance) {
    // Guards the delegation below: a null activity throws a NullPointerException here.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivityInjector.injectMvpActivity(instance, presenterProvider);
  }
}
