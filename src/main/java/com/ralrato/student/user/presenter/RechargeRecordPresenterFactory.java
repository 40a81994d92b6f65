package com.ralrato.student.user.presenter;

import a.a.e_2;
import a.a.j;
import a.g_2;

/**
 * Builds RechargeRecordPresenter instances for injection.
 */
public final class RechargeRecordPresenterFactory implements e_2 {
  private final g_2<RechargeRecordPresenter> presenterProvider;

  @Override
  public Object get() {  
    return newInstance();
  }

  public RechargeRecordPresenterFactory(g_2<RechargeRecordPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public RechargeRecordPresenter newInstance() {  
    // Creates a new presenter on each call and passes it to j.a together with the provider.
    return j.a(presenterProvider,new RechargeRecordPresenter());
  }

  public static e_2<RechargeRecordPresenter> create(g_2<RechargeRecordPresenter> presenterProvider) {  
    return new RechargeRecordPresenterFactory(presenterProvider);
  }
}
