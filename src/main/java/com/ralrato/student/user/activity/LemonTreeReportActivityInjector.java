/*
 * Dagger members injector for LemonTreeReportActivity: the TreeReportPresenter provider given to
 * create is forwarded with the activity to BaseMvpActivityInjector on each injection.
 */
package com.ralrato.student.user.activity;

import dagger.MembersInjector;

import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.user.presenter.TreeReportPresenter;

import javax.inject.Provider;

public final class LemonTreeReportActivityInjector implements MembersInjector<LemonTreeReportActivity> {
  private final Provider<TreeReportPresenter> presenterProvider;

  public LemonTreeReportActivityInjector(Provider<TreeReportPresenter> presenterProvider) {
    // As an assert, this null check applies only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LemonTreeReportActivity> create(Provider<TreeReportPresenter> presenterProvider) {
    return new LemonTreeReportActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LemonTreeReportActivity instance) {
    // Ensures the base injector never receives a null activity.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivityInjector.injectMvpActivity(instance, presenterProvider);
  }
}
