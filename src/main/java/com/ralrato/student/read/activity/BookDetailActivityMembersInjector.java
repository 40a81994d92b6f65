/*
 * Dagger members injector for BookDetailActivity whose injectMembers checks the activity for null
 * and then lets BaseMvpActivityInjector wire it up from the stored BookPresenter provider.
 */
package com.ralrato.student.read.activity;

import dagger.MembersInjector;

import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.read.presenter.BookPresenter;

import javax.inject.Provider;

public final class BookDetailActivityMembersInjector implements MembersInjector<BookDetailActivity> {
  private final Provider<BookPresenter> presenterProvider;

  public BookDetailActivityMembersInjector(Provider<BookPresenter> presenterProvider) {
    // This check runs only when the JVM has assertions enabled; otherwise the provider is stored
    // as given.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BookDetailActivity> create(Provider<BookPresenter> presenterProvider) {
      return new BookDetailActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BookDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivityInjector.injectMvpActivity(instance, presenterProvider);
  }

}
