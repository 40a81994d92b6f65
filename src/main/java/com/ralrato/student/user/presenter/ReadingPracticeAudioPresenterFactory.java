package com.ralrato.student.user.presenter;

import a.a.e_2;
import a.a.j;
import a.g_2;

/**
 * Builds ReadingPracticeAudioPresenter instances for injection.
 */
public final class ReadingPracticeAudioPresenterFactory implements e_2 {
  private final g_2<ReadingPracticeAudioPresenter> presenterProvider;

  @Override
  public Object get() {  
    return newInstance();
  }

  public ReadingPracticeAudioPresenterFactory(g_2<ReadingPracticeAudioPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public ReadingPracticeAudioPresenter newInstance() {  
    // Creates a new presenter on each call and passes it to j.a together with the provider.
    return j.a(presenterProvider,new ReadingPracticeAudioPresenter());
  }

  public static e_2<ReadingPracticeAudioPresenter> create(g_2<ReadingPracticeAudioPresenter> presenterProvider) {  
    return new ReadingPracticeAudioPresenterFactory(presenterProvider);
  }
}
