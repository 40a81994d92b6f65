/*
 * Dagger members injector for SplashActivity. After the null check, the base injector receives the
 * activity and the presenter provider and performs the injection common to MVP screens.
 */
package com.ralrato.student.appMain.startup;

import dagger.MembersInjector;

import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.appMain.startup.presenter.SplashPresenter;

import javax.inject.Provider;

/**
 * Supplies the SplashPresenter to SplashActivity through the shared MVP base injector.
 */
public final class SplashActivityMembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<SplashPresenter> presenterProvider;

  public SplashActivityMembersInjector(Provider<SplashPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SplashActivity> create(Provider<SplashPresenter> presenterProvider) {
    return new SplashActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Refuses a null activity up front with a NullPointerException, so the base injector never
    // receives null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivityInjector.injectMvpActivity(instance, presenterProvider);
  }
}
