/*
 * Dagger members injector for JoinSetpTwoActivity: a PersonalPresenter provider is captured by
 * create and passed, with the activity, to BaseMvpActivityInjector.
 */
package com.ralrato.student.user.activity;

import dagger.MembersInjector;

import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.user.presenter.PersonalPresenter;

import javax.inject.Provider;

public final class JoinSetpTwoActivityInjector implements MembersInjector<JoinSetpTwoActivity> {
  private final Provider<PersonalPresenter> presenterProvider;

  public JoinSetpTwoActivityInjector(Provider<PersonalPresenter> presenterProvider) {
    // The assert is evaluated only with assertions enabled, so it is not a run-time guarantee.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<JoinSetpTwoActivity> create(Provider<PersonalPresenter> presenterProvider) {
    return new JoinSetpTwoActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(JoinSetpTwoActivity instance) {
    // A null activity ends injection here with a NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivityInjector.injectMvpActivity(instance, presenterProvider);
  }
}
