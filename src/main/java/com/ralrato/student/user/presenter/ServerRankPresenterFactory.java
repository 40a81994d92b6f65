package com.ralrato.student.user.presenter;

import a.a.e_2;
import a.a.j;
import a.g_2;

/**
 * Builds ServerRankPresenter instances for injection.
 */
public final class ServerRankPresenterFactory implements e_2 {
  private final g_2<ServerRankPresenter> presenterProvider;

  @Override
  public Object get() {  
    return newInstance();
  }

  public ServerRankPresenterFactory(g_2<ServerRankPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public ServerRankPresenter newInstance() {  
    // Creates a new presenter on each call and passes it to j.a together with the provider.
    return j.a(presenterProvider,new ServerRankPresenter());
  }

  public static e_2<ServerRankPresenter> create(g_2<ServerRankPresenter> presenterProvider) {  
    return new ServerRankPresenterFactory(presenterProvider);
  }
}
