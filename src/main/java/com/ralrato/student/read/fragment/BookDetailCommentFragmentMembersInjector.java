/*
 * Dagger members injector for BookDetailCommentFragment. It holds a Provider of
 * BookCommentsPresenter, and each injectMembers call passes the fragment and that provider to
 * BaseMvpFragmentInjector.injectMvpFragment. create is only a static factory around the
 * constructor.
 */
package com.ralrato.student.read.fragment;

import com.ralrato.student.base.BaseMvpFragmentInjector;
import com.ralrato.student.read.presenter.BookCommentsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookDetailCommentFragmentMembersInjector implements MembersInjector<BookDetailCommentFragment> {
  private final Provider<BookCommentsPresenter> presenterProvider;

  public BookDetailCommentFragmentMembersInjector(
      Provider<BookCommentsPresenter> presenterProvider) {
    // The JVM checks this assert only when assertions are enabled, so it is not a runtime
    // guarantee.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BookDetailCommentFragment> create(
      Provider<BookCommentsPresenter> presenterProvider) {
    return new BookDetailCommentFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BookDetailCommentFragment instance) {
    // A null fragment is rejected here, before anything is handed on.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpFragmentInjector.injectMvpFragment(instance, presenterProvider);
  }
}
