package com.ralrato.student.user.presenter;

import a.a.e_2;
import a.a.j;
import a.g_2;

/**
 * Builds LoginPresenter2 instances for injection.
 */
public final class LoginPresenterFactory2 implements e_2 {
  private final g_2<LoginPresenter2> presenterProvider;

  @Override
  public Object get() {  
    return newInstance();
  }

  public LoginPresenterFactory2(g_2<LoginPresenter2> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public LoginPresenter2 newInstance() {  
    // Creates a new presenter on each call and passes it to j.a together with the provider.
    return j.a(presenterProvider,new LoginPresenter2());
  }

  public static e_2<LoginPresenter2> create(g_2<LoginPresenter2> presenterProvider) {  
    return new LoginPresenterFactory2(presenterProvider);
  }
}
