/*
 * Creates UserCenterPresenter instances for injection. get() calls newInstance(), which builds a
 * new presenter and applies the members injector stored by the constructor, so callers never share
 * one.
 */
package com.ralrato.student.user.presenter;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

public final class UserCenterPresenterFactory implements Factory<UserCenterPresenter> {
  /**
   * The only field; it holds the injector used for every new presenter.
   */
  private final MembersInjector<UserCenterPresenter> presenterProvider;

  @Override
  public UserCenterPresenter get() {  
    return newInstance();
  }

  public UserCenterPresenterFactory(MembersInjector<UserCenterPresenter> presenterProvider) {  
    // Runs only when JVM assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public UserCenterPresenter newInstance() {  
    // Creates a new presenter on each call and passes it to MembersInjectors.injectMembers together with the provider.
    return MembersInjectors.injectMembers(presenterProvider,new UserCenterPresenter());
  }

  /**
   * Static shortcut that wraps the constructor.
   */
  public static Factory<UserCenterPresenter> create(MembersInjector<UserCenterPresenter> presenterProvider) {  
    return new UserCenterPresenterFactory(presenterProvider);
  }
}
