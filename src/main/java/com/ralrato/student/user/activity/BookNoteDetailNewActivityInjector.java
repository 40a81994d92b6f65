/*
 * Dagger members injector for BookNoteDetailNewActivity that keeps a ReadingNotePresenter provider
 * and, on injection, forwards the activity and provider to BaseMvpActivityInjector.
 */
package com.ralrato.student.user.activity;

import dagger.MembersInjector;

import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.user.presenter.ReadingNotePresenter;

import javax.inject.Provider;

public final class BookNoteDetailNewActivityInjector implements MembersInjector<BookNoteDetailNewActivity> {
  private final Provider<ReadingNotePresenter> presenterProvider;

  public BookNoteDetailNewActivityInjector(Provider<ReadingNotePresenter> presenterProvider) {
    // This assert guards against a null provider only when the JVM runs with assertions enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BookNoteDetailNewActivity> create(Provider<ReadingNotePresenter> presenterProvider) {
    return new BookNoteDetailNewActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BookNoteDetailNewActivity instance) {
    // Stops a null activity with a NullPointerException before any delegation happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivityInjector.injectMvpActivity(instance, presenterProvider);
  }
}
