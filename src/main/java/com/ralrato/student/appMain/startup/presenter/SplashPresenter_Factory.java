/*
 * Used by Dagger to supply SplashPresenter; every get creates a presenter and lets the members
 * injector complete it.
 */
package com.ralrato.student.appMain.startup.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Dagger factory for SplashPresenter. Each get() returns a newly injected instance.
 */
public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  private final MembersInjector<SplashPresenter> membersInjector;

  public SplashPresenter_Factory(MembersInjector<SplashPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public SplashPresenter get() {
    // Nothing is cached, so each SplashActivity gets a presenter of its own.
    return MembersInjectors.injectMembers(membersInjector, new SplashPresenter());
  }

  public static Factory<SplashPresenter> create(MembersInjector<SplashPresenter> membersInjector) {
    return new SplashPresenter_Factory(membersInjector);
  }
}
