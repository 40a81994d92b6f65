/*
 * Dagger builds MainPresenter through this factory. get runs the members injector over a new
 * instance before returning it.
 */
package com.ralrato.student.appMain.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Dagger factory for MainPresenter. Each get() returns a newly injected instance.
 */
public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final MembersInjector<MainPresenter> membersInjector;

  public MainPresenter_Factory(MembersInjector<MainPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public MainPresenter get() {
    // No instance is reused, so every injection point receives a presenter of its own.
    return MembersInjectors.injectMembers(membersInjector, new MainPresenter());
  }

  public static Factory<MainPresenter> create(MembersInjector<MainPresenter> membersInjector) {
    return new MainPresenter_Factory(membersInjector);
  }
}
