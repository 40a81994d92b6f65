/*
 * Provides TaskAwardPresenter instances for injection. get() delegates to newInstance(), which
 * creates a new presenter and passes it through the members injector held from construction.
 */
package com.ralrato.student.user.presenter;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

public final class TaskAwardPresenterFactory implements Factory<TaskAwardPresenter> {
  /**
   * Assigned once and applied to every presenter this factory makes.
   */
  private final MembersInjector<TaskAwardPresenter> presenterProvider;

  @Override
  public TaskAwardPresenter get() {  
    return newInstance();
  }

  public TaskAwardPresenterFactory(MembersInjector<TaskAwardPresenter> presenterProvider) {  
    // Checked only when the JVM has assertions enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public TaskAwardPresenter newInstance() {  
    // Creates a new presenter on each call and passes it to MembersInjectors.injectMembers together with the provider.
    return MembersInjectors.injectMembers(presenterProvider,new TaskAwardPresenter());
  }

  /**
   * Static helper that constructs the factory for the given injector.
   */
  public static Factory<TaskAwardPresenter> create(MembersInjector<TaskAwardPresenter> presenterProvider) {  
    return new TaskAwardPresenterFactory(presenterProvider);
  }
}
