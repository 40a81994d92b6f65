/*
 * Dagger injector for BookStoreFragment. It keeps a BookstoreHomePresenter provider from
 * construction or create. On injectMembers it checks the fragment for null and then leaves the
 * real work to BaseMvpFragmentInjector.injectMvpFragment with that provider.
 */
package com.ralrato.student.read.fragment;

import com.ralrato.student.base.BaseMvpFragmentInjector;
import com.ralrato.student.read.presenter.BookstoreHomePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookStoreFragmentMembersInjector implements MembersInjector<BookStoreFragment> {
  private final Provider<BookstoreHomePresenter> presenterProvider;

  public BookStoreFragmentMembersInjector(
      Provider<BookstoreHomePresenter> presenterProvider) {
    // This assert only has an effect when the JVM runs with assertions enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BookStoreFragment> create(
      Provider<BookstoreHomePresenter> presenterProvider) {
    return new BookStoreFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BookStoreFragment instance) {
    // Injection into a null fragment stops here with an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpFragmentInjector.injectMvpFragment(instance, presenterProvider);
  }
}
