/*
 * Dagger members injector for PerfectInfoActivity that holds a RegisterPresenter provider and lets
 * BaseMvpActivityInjector inject each activity with it.
 */
package com.ralrato.student.user.activity;

import dagger.MembersInjector;

import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.user.presenter.RegisterPresenter;

import javax.inject.Provider;

public final class PerfectInfoActivityInjector implements MembersInjector<PerfectInfoActivity> {
  private final Provider<RegisterPresenter> presenterProvider;

  public PerfectInfoActivityInjector(Provider<RegisterPresenter> presenterProvider) {
    // The assert applies only when assertions are on, so this is not a guaranteed null guard.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PerfectInfoActivity> create(Provider<RegisterPresenter> presenterProvider) {
    return new PerfectInfoActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PerfectInfoActivity instance) {
    // A null activity ends injection here with a NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivityInjector.injectMvpActivity(instance, presenterProvider);
  }
}
