/*
 * Gives a ReadingAloudRankActivity its ReadingAloudRankPresenter provider through
 * BaseMvpActivityInjector, storing just that one provider; create returns the same object the
 * constructor would.
 */
package com.ralrato.student.homework.activity;

import dagger.MembersInjector;

import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.homework.presenter.ReadingAloudRankPresenter;

import javax.inject.Provider;

public final class ReadingAloudRankActivity_MembersInjector
    implements MembersInjector<ReadingAloudRankActivity> {
  private final Provider<ReadingAloudRankPresenter> presenterProvider;

  public ReadingAloudRankActivity_MembersInjector(
      Provider<ReadingAloudRankPresenter> presenterProvider) {
    // Assertions must be enabled for this to reject null; otherwise null is kept.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ReadingAloudRankActivity instance) {
    // Stops here with a NullPointerException when the activity is null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Forwards the provider unchanged; no presenter is created here.
    BaseMvpActivityInjector.injectMvpActivity(instance, presenterProvider);
  }

  public static MembersInjector<ReadingAloudRankActivity> create(
      Provider<ReadingAloudRankPresenter> presenterProvider) {
    return new ReadingAloudRankActivity_MembersInjector(presenterProvider);
  }
}
