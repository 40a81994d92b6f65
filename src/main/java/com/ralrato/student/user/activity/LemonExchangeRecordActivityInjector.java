/*
 * Dagger members injector for LemonExchangeRecordActivity that stores an ExchangeRecordPresenter
 * provider and delegates injection of each activity to BaseMvpActivityInjector.
 */
package com.ralrato.student.user.activity;

import dagger.MembersInjector;

import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.user.presenter.ExchangeRecordPresenter;

import javax.inject.Provider;

public final class LemonExchangeRecordActivityInjector implements MembersInjector<LemonExchangeRecordActivity> {
  private final Provider<ExchangeRecordPresenter> presenterProvider;

  public LemonExchangeRecordActivityInjector(Provider<ExchangeRecordPresenter> presenterProvider) {
    // Because this is an assert, a null provider is caught only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LemonExchangeRecordActivity> create(Provider<ExchangeRecordPresenter> presenterProvider) {
    return new LemonExchangeRecordActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LemonExchangeRecordActivity instance) {
    // Throws before delegating when the activity reference is null, so the base injector is not
    // reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivityInjector.injectMvpActivity(instance, presenterProvider);
  }
}
