/*
 * Dagger members injector for RechargeRecordActivity that stores a RechargeRecordPresenter
 * provider and delegates injection of each activity to BaseMvpActivityInjector.
 */
package com.ralrato.student.user.activity;

import dagger.MembersInjector;

import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.user.presenter.RechargeRecordPresenter;

import javax.inject.Provider;

public final class RechargeRecordActivityInjector implements MembersInjector<RechargeRecordActivity> {
  private final Provider<RechargeRecordPresenter> presenterProvider;

  public RechargeRecordActivityInjector(Provider<RechargeRecordPresenter> presenterProvider) {
    // This check is an assert and is skipped unless assertions are enabled at run time.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RechargeRecordActivity> create(Provider<RechargeRecordPresenter> presenterProvider) {
    return new RechargeRecordActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RechargeRecordActivity instance) {
    // A null activity throws a NullPointerException here instead of being passed to the base
    // injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivityInjector.injectMvpActivity(instance, presenterProvider);
  }
}
