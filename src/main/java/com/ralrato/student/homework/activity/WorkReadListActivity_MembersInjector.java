/*
 * Gives a WorkReadListActivity its ReadRankPresenter provider through BaseMvpActivityInjector,
 * holding that single provider as its only state; create and the constructor are equivalent.
 */
package com.ralrato.student.homework.activity;

import dagger.MembersInjector;

import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.homework.presenter.ReadRankPresenter;

import javax.inject.Provider;

public final class WorkReadListActivity_MembersInjector
    implements MembersInjector<WorkReadListActivity> {
  private final Provider<ReadRankPresenter> presenterProvider;

  public WorkReadListActivity_MembersInjector(Provider<ReadRankPresenter> presenterProvider) {
    // Skipped when assertions are off, letting a null provider be stored.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(WorkReadListActivity instance) {
    // Stops null activities here with a NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Passes the provider on without calling get.
    BaseMvpActivityInjector.injectMvpActivity(instance, presenterProvider);
  }

  public static MembersInjector<WorkReadListActivity> create(Provider<ReadRankPresenter> presenterProvider) {
    return new WorkReadListActivity_MembersInjector(presenterProvider);
  }
}
