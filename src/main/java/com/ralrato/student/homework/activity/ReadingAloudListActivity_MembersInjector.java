/*
 * Injects a ReadingAloudListActivity by passing the stored ReadingAloudListPresenter provider to
 * BaseMvpActivityInjector; create builds the injector exactly like the constructor.
 */
package com.ralrato.student.homework.activity;

import dagger.MembersInjector;

import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.homework.presenter.ReadingAloudListPresenter;

import javax.inject.Provider;

public final class ReadingAloudListActivity_MembersInjector
    implements MembersInjector<ReadingAloudListActivity> {
  private final Provider<ReadingAloudListPresenter> presenterProvider;

  public ReadingAloudListActivity_MembersInjector(
      Provider<ReadingAloudListPresenter> presenterProvider) {
    // This check applies only with assertions enabled, so null can otherwise be stored.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ReadingAloudListActivity instance) {
    // A null activity is refused before the base injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Only the provider is forwarded; get is never called in this class.
    BaseMvpActivityInjector.injectMvpActivity(instance, presenterProvider);
  }

  public static MembersInjector<ReadingAloudListActivity> create(
      Provider<ReadingAloudListPresenter> presenterProvider) {
    return new ReadingAloudListActivity_MembersInjector(presenterProvider);
  }
}
