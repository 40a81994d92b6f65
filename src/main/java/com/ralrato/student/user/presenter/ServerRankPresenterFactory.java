/*
 * Builds ServerRankPresenter instances for injection. get() calls newInstance(), which constructs
 * a new presenter and applies the stored members injector, so every request gets its own
 * presenter.
 */
package com.ralrato.student.user.presenter;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

public final class ServerRankPresenterFactory implements Factory<ServerRankPresenter> {
  /**
   * The injector used on each new presenter; the factory keeps no other state.
   */
  private final MembersInjector<ServerRankPresenter> presenterProvider;

  @Override
  public ServerRankPresenter get() {  
    return newInstance();
  }

  public ServerRankPresenterFactory(MembersInjector<ServerRankPresenter> presenterProvider) {  
    // Evaluated only when Java assertions are turned on.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public ServerRankPresenter newInstance() {  
    // Creates a new presenter on each call and passes it to MembersInjectors.injectMembers together with the provider.
    return MembersInjectors.injectMembers(presenterProvider,new ServerRankPresenter());
  }

  /**
   * Static entry point equal to the constructor.
   */
  public static Factory<ServerRankPresenter> create(MembersInjector<ServerRankPresenter> presenterProvider) {  
    return new ServerRankPresenterFactory(presenterProvider);
  }
}
