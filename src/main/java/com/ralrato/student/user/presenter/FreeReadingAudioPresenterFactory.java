/*
 * Supplies FreeReadingAudioPresenter instances for injection. get() forwards to newInstance(),
 * which creates a new presenter each time and applies the members injector given at construction
 * before returning it.
 */
package com.ralrato.student.user.presenter;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

public final class FreeReadingAudioPresenterFactory implements Factory<FreeReadingAudioPresenter> {
  /**
   * The members injector used on each new presenter; it is set once in the constructor.
   */
  private final MembersInjector<FreeReadingAudioPresenter> presenterProvider;

  @Override
  public FreeReadingAudioPresenter get() {  
    return newInstance();
  }

  public FreeReadingAudioPresenterFactory(MembersInjector<FreeReadingAudioPresenter> presenterProvider) {  
    // Only checked when the JVM runs with assertions enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public FreeReadingAudioPresenter newInstance() {  
    // Creates a new presenter on each call and passes it to MembersInjectors.injectMembers together with the provider.
    return MembersInjectors.injectMembers(presenterProvider,new FreeReadingAudioPresenter());
  }

  /**
   * Static helper that wraps the constructor and returns the factory as its Factory interface.
   */
  public static Factory<FreeReadingAudioPresenter> create(MembersInjector<FreeReadingAudioPresenter> presenterProvider) {  
    return new FreeReadingAudioPresenterFactory(presenterProvider);
  }
}
