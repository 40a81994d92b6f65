package com.ralrato.student.user.presenter;

import a.a.e_2;
import a.a.j;
import a.g_2;

/**
 * Injection factory; get() returns a newly built LoginPresenter each time.
 */
public final class LoginPresenterFactory implements e_2 {
  private final g_2<LoginPresenter> provider;

  public LoginPresenterFactory(g_2<LoginPresenter> provider) {
    // Runs only when assertions are enabled.
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public Object get() {
    return newInstance();
  }

  public static e_2<LoginPresenter> create(g_2<LoginPresenter> provider) {
    return new LoginPresenterFactory(provider);
  }

  public LoginPresenter newInstance() {
    return j.a(provider, new LoginPresenter());
  }
}
