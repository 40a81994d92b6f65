/*
 * Dagger members injector for BulletinDetailActivity; it holds a BulletinDetailPresenter provider
 * and delegates the actual injection of the activity to BaseMvpActivityInjector.
 */
package com.ralrato.student.user.activity;

import dagger.MembersInjector;

import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.user.presenter.BulletinDetailPresenter;

import javax.inject.Provider;

public final class BulletinDetailActivityInjector implements MembersInjector<BulletinDetailActivity> {
  /**
   * Passed unchanged to the base injector on every injectMembers call.
   */
  private final Provider<BulletinDetailPresenter> presenterProvider;

  public BulletinDetailActivityInjector(Provider<BulletinDetailPresenter> presenterProvider) {
    // An assert, so this null check is skipped unless assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BulletinDetailActivity> create(Provider<BulletinDetailPresenter> presenterProvider) {
    return new BulletinDetailActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BulletinDetailActivity instance) {
    // Fails with a NullPointerException for a null activity instead of delegating.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivityInjector.injectMvpActivity(instance, presenterProvider);
  }
}
