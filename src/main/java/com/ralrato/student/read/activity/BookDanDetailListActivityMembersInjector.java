/*
 * Dagger members injector that ties BookDanDetailListActivity to a provider of BookDanPresenter;
 * create builds it, and each injectMembers call forwards the activity and the stored provider to
 * BaseMvpActivityInjector.injectMvpActivity.
 */
package com.ralrato.student.read.activity;

import dagger.MembersInjector;

import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.read.presenter.BookDanPresenter;

import javax.inject.Provider;

public final class BookDanDetailListActivityMembersInjector implements MembersInjector<BookDanDetailListActivity> {
  /**
   * The injector keeps this provider for its whole lifetime, so every activity injected through
   * one injector gets the same provider.
   */
  private final Provider<BookDanPresenter> presenterProvider;

  public BookDanDetailListActivityMembersInjector(Provider<BookDanPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BookDanDetailListActivity> create(Provider<BookDanPresenter> presenterProvider) {
      return new BookDanDetailListActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BookDanDetailListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivityInjector.injectMvpActivity(instance, presenterProvider);
  }

}
