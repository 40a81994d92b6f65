package com.ralrato.student.user.presenter;

import a.a.e_2;
import a.a.j;
import a.g_2;

/**
 * Injection factory that returns a fresh ExchangeRecordPresenter from every get().
 */
public final class ExchangeRecordPresenterFactory implements e_2 {
  private final g_2<ExchangeRecordPresenter> provider;

  public ExchangeRecordPresenterFactory(g_2<ExchangeRecordPresenter> provider) {
    // Runs only when assertions are enabled.
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public Object get() {
    return newInstance();
  }

  public static e_2<ExchangeRecordPresenter> create(
      g_2<ExchangeRecordPresenter> provider) {
    return new ExchangeRecordPresenterFactory(provider);
  }

  public ExchangeRecordPresenter newInstance() {
    return j.a(provider, new ExchangeRecordPresenter());
  }
}
