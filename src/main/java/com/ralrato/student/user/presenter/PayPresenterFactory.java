package com.ralrato.student.user.presenter;

import a.a.e_2;
import a.a.j;
import a.g_2;

/**
 * Injection factory: get() builds a new PayPresenter on every call, via j.a with the provider.
 */
public final class PayPresenterFactory implements e_2 {
  private final g_2<PayPresenter> provider;

  public PayPresenterFactory(g_2<PayPresenter> provider) {
    // Assert only runs when assertions are enabled; otherwise a null provider is stored as is.
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public Object get() {
    return newInstance();
  }

  public static e_2<PayPresenter> create(g_2<PayPresenter> provider) {
    return new PayPresenterFactory(provider);
  }

  public PayPresenter newInstance() {
    return j.a(provider, new PayPresenter());
  }
}
