/*
 * Dagger members injector for BulletinActivity: the static create factory stores a
 * BulletinListPresenter provider, which injectMembers hands to BaseMvpActivityInjector together
 * with the activity.
 */
package com.ralrato.student.user.activity;

import dagger.MembersInjector;

import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.user.presenter.BulletinListPresenter;

import javax.inject.Provider;

public final class BulletinActivityInjector implements MembersInjector<BulletinActivity> {
  private final Provider<BulletinListPresenter> presenterProvider;

  public BulletinActivityInjector(Provider<BulletinListPresenter> presenterProvider) {
    // The assert runs only when assertions are on, so a null provider is not always caught here.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BulletinActivity> create(Provider<BulletinListPresenter> presenterProvider) {
    return new BulletinActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BulletinActivity instance) {
    // A null activity never reaches the base injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivityInjector.injectMvpActivity(instance, presenterProvider);
  }
}
