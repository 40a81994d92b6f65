/*
 * Dagger members injector for ReadFragment. It stores a BookstorePresenter provider, and each
 * injectMembers call sends the fragment plus that provider to
 * BaseMvpFragmentInjector.injectMvpFragment. create wraps the constructor.
 */
package com.ralrato.student.read.fragment;

import com.ralrato.student.base.BaseMvpFragmentInjector;
import com.ralrato.student.read.presenter.BookstorePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReadFragmentMembersInjector implements MembersInjector<ReadFragment> {
  private final Provider<BookstorePresenter> presenterProvider;

  public ReadFragmentMembersInjector(Provider<BookstorePresenter> presenterProvider) {
    // The JVM evaluates this assert only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ReadFragment> create(Provider<BookstorePresenter> presenterProvider) {
    return new ReadFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ReadFragment instance) {
    // A null fragment is refused here with a fixed message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpFragmentInjector.injectMvpFragment(instance, presenterProvider);
  }
}
