package com.ralrato.student.user.presenter;

import a.a.e_2;
import a.a.j;
import a.g_2;

/**
 * Builds TaskAwardPresenter instances for injection.
 */
public final class TaskAwardPresenterFactory implements e_2 {
  private final g_2<TaskAwardPresenter> presenterProvider;

  @Override
  public Object get() {  
    return newInstance();
  }

  public TaskAwardPresenterFactory(g_2<TaskAwardPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public TaskAwardPresenter newInstance() {  
    // Creates a new presenter on each call and passes it to j.a together with the provider.
    return j.a(presenterProvider,new TaskAwardPresenter());
  }

  public static e_2<TaskAwardPresenter> create(g_2<TaskAwardPresenter> presenterProvider) {  
    return new TaskAwardPresenterFactory(presenterProvider);
  }
}
