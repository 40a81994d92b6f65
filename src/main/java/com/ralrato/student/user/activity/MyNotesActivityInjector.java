/*
 * Dagger members injector for MyNotesActivity that keeps a ReadingNotesPresenter provider and
 * forwards it, with the activity, to BaseMvpActivityInjector.
 */
package com.ralrato.student.user.activity;

import dagger.MembersInjector;

import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.user.presenter.ReadingNotesPresenter;

import javax.inject.Provider;

public final class MyNotesActivityInjector implements MembersInjector<MyNotesActivity> {
  private final Provider<ReadingNotesPresenter> presenterProvider;

  public MyNotesActivityInjector(Provider<ReadingNotesPresenter> presenterProvider) {
    // Being an assert, this check is evaluated only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyNotesActivity> create(Provider<ReadingNotesPresenter> presenterProvider) {
    return new MyNotesActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyNotesActivity instance) {
    // Throws a NullPointerException for a null activity before delegating.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivityInjector.injectMvpActivity(instance, presenterProvider);
  }
}
