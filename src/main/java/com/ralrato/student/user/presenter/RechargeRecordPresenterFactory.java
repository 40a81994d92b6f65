/*
 * Supplies RechargeRecordPresenter instances for injection. get() forwards to newInstance(), which
 * builds a new presenter and runs it through the members injector given to the constructor.
 */
package com.ralrato.student.user.presenter;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

public final class RechargeRecordPresenterFactory implements Factory<RechargeRecordPresenter> {
  /**
   * The members injector applied to each presenter; it is assigned once.
   */
  private final MembersInjector<RechargeRecordPresenter> presenterProvider;

  @Override
  public RechargeRecordPresenter get() {  
    return newInstance();
  }

  public RechargeRecordPresenterFactory(MembersInjector<RechargeRecordPresenter> presenterProvider) {  
    // Only checked while JVM assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public RechargeRecordPresenter newInstance() {  
    // Creates a new presenter on each call and passes it to MembersInjectors.injectMembers together with the provider.
    return MembersInjectors.injectMembers(presenterProvider,new RechargeRecordPresenter());
  }

  /**
   * Static creator returning a new factory around the given injector.
   */
  public static Factory<RechargeRecordPresenter> create(MembersInjector<RechargeRecordPresenter> presenterProvider) {  
    return new RechargeRecordPresenterFactory(presenterProvider);
  }
}
