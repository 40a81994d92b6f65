package com.ralrato.student.user.presenter;

import a.a.e_2;
import a.a.j;
import a.g_2;

/**
 * Builds FeedbackPresenter instances for injection.
 */
public final class FeedbackPresenterFactory implements e_2 {
  private final g_2<FeedbackPresenter> presenterProvider;

  @Override
  public Object get() {  
    return newInstance();
  }

  public FeedbackPresenterFactory(g_2<FeedbackPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public FeedbackPresenter newInstance() {  
    // Creates a new presenter on each call and passes it to j.a together with the provider.
    return j.a(presenterProvider,new FeedbackPresenter());
  }

  public static e_2<FeedbackPresenter> create(g_2<FeedbackPresenter> presenterProvider) {  
    return new FeedbackPresenterFactory(presenterProvider);
  }
}
