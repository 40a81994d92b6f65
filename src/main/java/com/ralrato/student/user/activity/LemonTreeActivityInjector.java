/*
 * Dagger members injector for LemonTreeActivity; create wraps a TreePresenter provider that
 * injectMembers passes to BaseMvpActivityInjector with the activity.
 */
package com.ralrato.student.user.activity;

import dagger.MembersInjector;

import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.user.presenter.TreePresenter;

import javax.inject.Provider;

public final class LemonTreeActivityInjector implements MembersInjector<LemonTreeActivity> {
  private final Provider<TreePresenter> presenterProvider;

  public LemonTreeActivityInjector(Provider<TreePresenter> presenterProvider) {
    // Active only when the JVM has assertions switched on.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LemonTreeActivity> create(Provider<TreePresenter> presenterProvider) {
    return new LemonTreeActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LemonTreeActivity instance) {
    // Null activities are refused here with a NullPointerException before delegation.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivityInjector.injectMvpActivity(instance, presenterProvider);
  }
}
