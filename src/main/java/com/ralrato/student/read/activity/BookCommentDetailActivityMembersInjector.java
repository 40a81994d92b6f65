/*
 * Dagger members injector for BookCommentDetailActivity: the static create factory wraps a
 * provider of BookCommentPresenter2, and injectMembers refuses a null activity, then passes the
 * activity and that provider to BaseMvpActivityInjector for presenter setup.
 */
package com.ralrato.student.read.activity;

import dagger.MembersInjector;

import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.read.presenter.BookCommentPresenter2;

import javax.inject.Provider;

public final class BookCommentDetailActivityMembersInjector implements MembersInjector<BookCommentDetailActivity> {
  private final Provider<BookCommentPresenter2> presenterProvider;

  public  BookCommentDetailActivityMembersInjector(Provider<BookCommentPresenter2> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BookCommentDetailActivity> create(Provider<BookCommentPresenter2> presenterProvider) {
      return new BookCommentDetailActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BookCommentDetailActivity instance) {
    // A null activity fails with NullPointerException before the shared helper is reached, so this
    // injector never hands the helper a null instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivityInjector.injectMvpActivity(instance, presenterProvider);
  }

}
