/*
 * Dagger members injector for UserBookSelfFragment, built the same way as the community
 * fragment's. It holds a BookrackPresenter provider and passes it with the fragment to
 * BaseMvpFragmentInjector.injectMvpFragment, after rejecting a null fragment with
 * NullPointerException.
 */
package com.ralrato.student.community.fragment;

import dagger.MembersInjector;

import com.ralrato.student.base.BaseMvpFragmentInjector;
import com.ralrato.student.community.presenter.BookrackPresenter;

import javax.inject.Provider;

public final class UserBookSelfFragment_MembersInjector implements MembersInjector<UserBookSelfFragment> {
  private final Provider<BookrackPresenter> presenterProvider;

  public UserBookSelfFragment_MembersInjector(Provider<BookrackPresenter> presenterProvider) {
    // Only enforced when assertions are enabled at runtime.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserBookSelfFragment> create(Provider<BookrackPresenter> presenterProvider) {
    return new UserBookSelfFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UserBookSelfFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpFragmentInjector.injectMvpFragment(instance, presenterProvider);
  }
}
