/*
 * Supplies WechatPresenter instances for injection. get() forwards to newInstance(), which makes a
 * new presenter and runs the members injector passed in at construction.
 */
package com.ralrato.student.user.presenter;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

public final class WechatPresenterFactory implements Factory<WechatPresenter> {
  /**
   * The injector applied to each presenter; it is set once.
   */
  private final MembersInjector<WechatPresenter> presenterProvider;

  @Override
  public WechatPresenter get() {  
    return newInstance();
  }

  public WechatPresenterFactory(MembersInjector<WechatPresenter> presenterProvider) {  
    // This check only runs with Java assertions enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public WechatPresenter newInstance() {  
    // Creates a new presenter on each call and passes it to MembersInjectors.injectMembers together with the provider.
    return MembersInjectors.injectMembers(presenterProvider,new WechatPresenter());
  }

  /**
   * Static creator that returns a new factory for the given injector.
   */
  public static Factory<WechatPresenter> create(MembersInjector<WechatPresenter> presenterProvider) {  
    return new WechatPresenterFactory(presenterProvider);
  }
}
