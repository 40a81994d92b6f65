/*
 * Supplies a WorkClockActivity with its BookChapterPresenter provider through
 * BaseMvpActivityInjector, keeping only that provider; create just calls the constructor.
 */
package com.ralrato.student.homework.activity;

import dagger.MembersInjector;

import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.homework.presenter.BookChapterPresenter;

import javax.inject.Provider;

public final class WorkClockActivity_MembersInjector
    implements MembersInjector<WorkClockActivity> {
  private final Provider<BookChapterPresenter> presenterProvider;

  public WorkClockActivity_MembersInjector(Provider<BookChapterPresenter> presenterProvider) {
    // This assert has no effect unless assertions are enabled, so null may be stored.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(WorkClockActivity instance) {
    // Rejects a null activity before the base injector is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Forwards the provider itself, not a presenter.
    BaseMvpActivityInjector.injectMvpActivity(instance, presenterProvider);
  }

  public static MembersInjector<WorkClockActivity> create(Provider<BookChapterPresenter> presenterProvider) {
    return new WorkClockActivity_MembersInjector(presenterProvider);
  }
}
