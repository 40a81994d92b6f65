/*
 * Dagger's members injector for MainActivity. It rejects a null target and passes the activity and
 * the presenter provider to BaseMvpActivityInjector, which does the injection shared by all MVP
 * screens.
 */
package com.ralrato.student.appMain;

import dagger.MembersInjector;

import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.appMain.presenter.MainPresenter;

import javax.inject.Provider;

/**
 * Supplies the MainPresenter to MainActivity through the shared MVP base injector.
 */
public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainPresenter> presenterProvider;

  public MainActivityMembersInjector(Provider<MainPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<MainPresenter> presenterProvider) {
    return new MainActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // A null instance fails at once with a NullPointerException instead of reaching the base
    // injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivityInjector.injectMvpActivity(instance, presenterProvider);
  }
}
