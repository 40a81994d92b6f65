/*
 * Dagger factory for PlanListPresenter; get calls newInstance, which creates a new presenter and
 * applies the stored members injector before returning it.
 */
package com.ralrato.student.homework.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PlanListPresenter_Factory implements Factory<PlanListPresenter> {
  private final MembersInjector<PlanListPresenter> provider;

  public PlanListPresenter_Factory(MembersInjector<PlanListPresenter> provider) {
    // The null check runs only when the JVM has assertions enabled.
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public PlanListPresenter get() {
    return newInstance();
  }

  public static Factory<PlanListPresenter> create(MembersInjector<PlanListPresenter> provider) {
    return new PlanListPresenter_Factory(provider);

  }
  public PlanListPresenter newInstance() {
    return MembersInjectors.injectMembers(provider, new PlanListPresenter());
  }
}
