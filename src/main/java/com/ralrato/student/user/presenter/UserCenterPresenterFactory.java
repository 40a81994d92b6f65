package com.ralrato.student.user.presenter;

import a.a.e_2;
import a.a.j;
import a.g_2;

/**
 * Builds UserCenterPresenter instances for injection.
 */
public final class UserCenterPresenterFactory implements e_2 {
  private final g_2<UserCenterPresenter> presenterProvider;

  @Override
  public Object get() {  
    return newInstance();
  }

  public UserCenterPresenterFactory(g_2<UserCenterPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public UserCenterPresenter newInstance() {  
    // Creates a new presenter on each call and passes it to j.a together with the provider.
    return j.a(presenterProvider,new UserCenterPresenter());
  }

  public static e_2<UserCenterPresenter> create(g_2<UserCenterPresenter> presenterProvider) {  
    return new UserCenterPresenterFactory(presenterProvider);
  }
}
