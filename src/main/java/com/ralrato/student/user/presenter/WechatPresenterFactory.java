package com.ralrato.student.user.presenter;

import a.a.e_2;
import a.a.j;
import a.g_2;

/**
 * Builds WechatPresenter instances for injection.
 */
public final class WechatPresenterFactory implements e_2 {
  private final g_2<WechatPresenter> presenterProvider;

  @Override
  public Object get() {  
    return newInstance();
  }

  public WechatPresenterFactory(g_2<WechatPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public WechatPresenter newInstance() {  
    // Creates a new presenter on each call and passes it to j.a together with the provider.
    return j.a(presenterProvider,new WechatPresenter());
  }

  public static e_2<WechatPresenter> create(g_2<WechatPresenter> presenterProvider) {  
    return new WechatPresenterFactory(presenterProvider);
  }
}
