/*
 * Dagger provider for ExchangeRecordPresenter. Each get() builds a new presenter and runs the
 * stored MembersInjector over it before returning it, so calls never share an instance.
 */
package com.ralrato.student.user.presenter;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

public final class ExchangeRecordPresenterFactory implements Factory<ExchangeRecordPresenter> {
  private final MembersInjector<ExchangeRecordPresenter> provider;

  public ExchangeRecordPresenterFactory(MembersInjector<ExchangeRecordPresenter> provider) {
    // This assert only runs when the JVM has assertions enabled; otherwise a null injector is
    // stored as is.
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public ExchangeRecordPresenter get() {
    return newInstance();
  }

  public static Factory<ExchangeRecordPresenter> create(
      MembersInjector<ExchangeRecordPresenter> provider) {
    return new ExchangeRecordPresenterFactory(provider);
  }

  public ExchangeRecordPresenter newInstance() {
    return MembersInjectors.injectMembers(provider, new ExchangeRecordPresenter());
  }
}
