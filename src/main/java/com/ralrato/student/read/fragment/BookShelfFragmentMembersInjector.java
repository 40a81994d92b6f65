/*
 * Members injector for BookShelfFragment. The constructor stores a BookshelfPresenter provider,
 * and injectMembers forwards each non-null fragment with it to
 * BaseMvpFragmentInjector.injectMvpFragment. create just wraps the constructor.
 */
package com.ralrato.student.read.fragment;

import com.ralrato.student.base.BaseMvpFragmentInjector;
import com.ralrato.student.read.presenter.BookshelfPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookShelfFragmentMembersInjector implements MembersInjector<BookShelfFragment> {
  private final Provider<BookshelfPresenter> presenterProvider;

  public BookShelfFragmentMembersInjector(
      Provider<BookshelfPresenter> presenterProvider) {
    // Assertions are disabled by default in the JVM, so this check usually does nothing.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BookShelfFragment> create(
      Provider<BookshelfPresenter> presenterProvider) {
    return new BookShelfFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BookShelfFragment instance) {
    // Null input ends in a NullPointerException with a fixed message instead of reaching the
    // shared injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpFragmentInjector.injectMvpFragment(instance, presenterProvider);
  }
}
