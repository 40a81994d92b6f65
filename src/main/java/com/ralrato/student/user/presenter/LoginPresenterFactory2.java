/*
 * Produces LoginPresenter2 instances for injection. get() goes through newInstance(), which
 * constructs a new presenter and runs the stored members injector on it, so no instance is cached
 * between calls.
 */
package com.ralrato.student.user.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class LoginPresenterFactory2 implements Factory<LoginPresenter2> {
  /**
   * The members injector applied to each presenter this factory creates.
   */
  private final MembersInjector<LoginPresenter2> presenterProvider;

  @Override
  public LoginPresenter2 get() {  
    return newInstance();
  }

  public LoginPresenterFactory2(MembersInjector<LoginPresenter2> presenterProvider) {  
    // This guard is evaluated only when JVM assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public LoginPresenter2 newInstance() {  
    // Creates a new presenter on each call and passes it to MembersInjectors.injectMembers together with the injector.
    return MembersInjectors.injectMembers(presenterProvider,new LoginPresenter2());
  }

  /**
   * Static creator that simply calls the constructor.
   */
  public static Factory<LoginPresenter2> create(MembersInjector<LoginPresenter2> presenterProvider) {  
    return new LoginPresenterFactory2(presenterProvider);
  }
}
