/*
 * Dagger members injector that supplies BookListActivity with a provider of BookDanPresenter2;
 * create is the factory, and injectMembers delegates setup to BaseMvpActivityInjector after a null
 * check.
 */
package com.ralrato.student.read.activity;

import dagger.MembersInjector;

import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.read.presenter.BookDanPresenter2;

import javax.inject.Provider;

public final class BookListActivityMembersInjector implements MembersInjector<BookListActivity> {
  private final Provider<BookDanPresenter2> presenterProvider;

  public BookListActivityMembersInjector(Provider<BookDanPresenter2> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * The static factory returns the interface type, so callers depend only on MembersInjector and
   * not on this concrete class.
   */
  public static MembersInjector<BookListActivity> create(Provider<BookDanPresenter2> presenterProvider) {
      return new BookListActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BookListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivityInjector.injectMvpActivity(instance, presenterProvider);
  }

}
