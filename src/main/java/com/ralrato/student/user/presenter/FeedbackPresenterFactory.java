/*
 * Builds FeedbackPresenter instances for injection. get() delegates to newInstance(), which makes
 * a new presenter each time and runs the stored members injector on it, so no two callers share an
 * instance.
 */
package com.ralrato.student.user.presenter;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

public final class FeedbackPresenterFactory implements Factory<FeedbackPresenter> {
  /**
   * The injector applied to every presenter this factory builds; it is the only state the factory
   * holds.
   */
  private final MembersInjector<FeedbackPresenter> presenterProvider;

  @Override
  public FeedbackPresenter get() {  
    return newInstance();
  }

  public FeedbackPresenterFactory(MembersInjector<FeedbackPresenter> presenterProvider) {  
    // The assert only runs when JVM assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public FeedbackPresenter newInstance() {  
    // Creates a new presenter on each call and passes it to MembersInjectors.injectMembers together with the provider.
    return MembersInjectors.injectMembers(presenterProvider,new FeedbackPresenter());
  }

  /**
   * Static entry point that gives the same result as calling the constructor.
   */
  public static Factory<FeedbackPresenter> create(MembersInjector<FeedbackPresenter> presenterProvider) {  
    return new FeedbackPresenterFactory(presenterProvider);
  }
}
