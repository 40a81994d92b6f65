/*
 * Hands out ReadingPracticeAudioPresenter instances for injection. get() calls newInstance(),
 * which makes a new presenter and applies the members injector kept from construction, so every
 * call returns a distinct, injected object.
 */
package com.ralrato.student.user.presenter;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

public final class ReadingPracticeAudioPresenterFactory implements Factory<ReadingPracticeAudioPresenter> {
  /**
   * The only state of the factory; it is assigned once and used for each new presenter.
   */
  private final MembersInjector<ReadingPracticeAudioPresenter> presenterProvider;

  @Override
  public ReadingPracticeAudioPresenter get() {  
    return newInstance();
  }

  public ReadingPracticeAudioPresenterFactory(MembersInjector<ReadingPracticeAudioPresenter> presenterProvider) {  
    // Takes effect only when the JVM runs with assertions enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public ReadingPracticeAudioPresenter newInstance() {  
    // Creates a new presenter on each call and passes it to MembersInjectors.injectMembers together with the provider.
    return MembersInjectors.injectMembers(presenterProvider,new ReadingPracticeAudioPresenter());
  }

  /**
   * Static shortcut to the constructor, typed as the Factory interface.
   */
  public static Factory<ReadingPracticeAudioPresenter> create(MembersInjector<ReadingPracticeAudioPresenter> presenterProvider) {  
    return new ReadingPracticeAudioPresenterFactory(presenterProvider);
  }
}
