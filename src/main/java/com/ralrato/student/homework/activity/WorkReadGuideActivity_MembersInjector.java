/*
 * Injects a WorkReadGuideActivity by handing the stored ReadGuidePresenter provider to
 * BaseMvpActivityInjector; create returns an instance built like the constructor's.
 */
package com.ralrato.student.homework.activity;

import dagger.MembersInjector;

import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.homework.presenter.ReadGuidePresenter;

import javax.inject.Provider;

public final class WorkReadGuideActivity_MembersInjector
    implements MembersInjector<WorkReadGuideActivity> {
  private final Provider<ReadGuidePresenter> presenterProvider;

  public WorkReadGuideActivity_MembersInjector(Provider<ReadGuidePresenter> presenterProvider) {
    // Only with assertions enabled does this stop a null provider from being stored.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(WorkReadGuideActivity instance) {
    // A null activity triggers a NullPointerException before delegation.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider goes through unchanged; no presenter is requested here.
    BaseMvpActivityInjector.injectMvpActivity(instance, presenterProvider);
  }

  public static MembersInjector<WorkReadGuideActivity> create(
      Provider<ReadGuidePresenter> presenterProvider) {
    return new WorkReadGuideActivity_MembersInjector(presenterProvider);
  }
}
