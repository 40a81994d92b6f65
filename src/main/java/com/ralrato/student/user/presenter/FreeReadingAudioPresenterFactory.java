package com.ralrato.student.user.presenter;

import a.a.e_2;
import a.a.j;
import a.g_2;

/**
 * Builds FreeReadingAudioPresenter instances for injection.
 */
public final class FreeReadingAudioPresenterFactory implements e_2 {
  private final g_2<FreeReadingAudioPresenter> presenterProvider;

  @Override
  public Object get() {  
    return newInstance();
  }

  public FreeReadingAudioPresenterFactory(g_2<FreeReadingAudioPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public FreeReadingAudioPresenter newInstance() {  
    // Creates a new presenter on each call and passes it to j.a together with the provider.
    return j.a(presenterProvider,new FreeReadingAudioPresenter());
  }

  public static e_2<FreeReadingAudioPresenter> create(g_2<FreeReadingAudioPresenter> presenterProvider) {  
    return new FreeReadingAudioPresenterFactory(presenterProvider);
  }
}
