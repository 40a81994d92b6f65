/*
 * Creates FruitPresenter instances for injection. get() calls newInstance(), which builds a new
 * presenter and passes it through the members injector stored at construction, so every call
 * yields a separate object.
 */
package com.ralrato.student.user.presenter;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

public final class FruitPresenterFactory implements Factory<FruitPresenter> {
  /**
   * Set once in the constructor and reused for each presenter built.
   */
  private final MembersInjector<FruitPresenter> presenterProvider;

  @Override
  public FruitPresenter get() {  
    return newInstance();
  }

  public FruitPresenterFactory(MembersInjector<FruitPresenter> presenterProvider) {  
    // Active only when Java assertions are switched on.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public FruitPresenter newInstance() {  
    // Creates a new presenter on each call and passes it to MembersInjectors.injectMembers together with the provider.
    return MembersInjectors.injectMembers(presenterProvider,new FruitPresenter());
  }

  /**
   * Static factory method equal to calling the constructor.
   */
  public static Factory<FruitPresenter> create(MembersInjector<FruitPresenter> presenterProvider) {  
    return new FruitPresenterFactory(presenterProvider);
  }
}
