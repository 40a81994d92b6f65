package com.ralrato.student.user.presenter;

import a.a.e_2;
import a.a.j;
import a.g_2;

/**
 * Injection factory that gives a new VerifyAuthCodePresenter on each get().
 */
public final class VerifyAuthCodePresenterFactory implements e_2 {
  private final g_2<VerifyAuthCodePresenter> provider;

  public VerifyAuthCodePresenterFactory(g_2<VerifyAuthCodePresenter> provider) {
    // Checked only when assertions are enabled.
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public Object get() {
    return newInstance();
  }

  public static e_2<VerifyAuthCodePresenter> create(g_2<VerifyAuthCodePresenter> provider) {
    return new VerifyAuthCodePresenterFactory(provider);
  }

  public VerifyAuthCodePresenter newInstance() {
    return j.a(provider, new VerifyAuthCodePresenter());
  }
}
