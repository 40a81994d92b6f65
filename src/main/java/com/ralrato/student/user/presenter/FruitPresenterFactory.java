package com.ralrato.student.user.presenter;

import a.a.e_2;
import a.a.j;
import a.g_2;

/**
 * Builds FruitPresenter instances for injection.
 */
public final class FruitPresenterFactory implements e_2 {
  private final g_2<FruitPresenter> presenterProvider;

  @Override
  public Object get() {  
    return newInstance();
  }

  public FruitPresenterFactory(g_2<FruitPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public FruitPresenter newInstance() {  
    // Creates a new presenter on each call and passes it to j.a together with the provider.
    return j.a(presenterProvider,new FruitPresenter());
  }

  public static e_2<FruitPresenter> create(g_2<FruitPresenter> presenterProvider) {  
    return new FruitPresenterFactory(presenterProvider);
  }
}
