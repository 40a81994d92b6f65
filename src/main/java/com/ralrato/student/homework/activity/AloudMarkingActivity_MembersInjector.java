/*
 * Supplies an AloudMarkingActivity with its ReadAloudRecordPresenter source by handing the stored
 * provider to BaseMvpActivityInjector. create builds the same object as the constructor.
 */
package com.ralrato.student.homework.activity;

import dagger.MembersInjector;

import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.homework.presenter.ReadAloudRecordPresenter;

import javax.inject.Provider;

public final class AloudMarkingActivity_MembersInjector
    implements MembersInjector<AloudMarkingActivity> {
  private final Provider<ReadAloudRecordPresenter> presenterProvider;

  public AloudMarkingActivity_MembersInjector(Provider<ReadAloudRecordPresenter> presenterProvider) {
    // The assert runs only with assertions enabled; without them a null provider is stored.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(AloudMarkingActivity instance) {
    // A null activity stops here, before the base injector is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Only the provider is passed on; no presenter is obtained in this method.
    BaseMvpActivityInjector.injectMvpActivity(instance, presenterProvider);
  }

  public static MembersInjector<AloudMarkingActivity> create(Provider<ReadAloudRecordPresenter> presenterProvider) {
    return new AloudMarkingActivity_MembersInjector(presenterProvider);
  }
}
