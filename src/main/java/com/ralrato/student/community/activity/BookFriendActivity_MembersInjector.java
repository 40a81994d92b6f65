/*
 * Implements Dagger's MembersInjector for BookFriendActivity. The create factory wraps a Provider
 * of BookFriendPresenter, and each injectMembers call rejects a null activity, then passes the
 * activity and that provider to the shared BaseMvpActivityInjector helper.
 */
package com.ralrato.student.community.activity;

import dagger.MembersInjector;

import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.community.presenter.BookFriendPresenter;

import javax.inject.Provider;

public final class BookFriendActivity_MembersInjector implements MembersInjector<BookFriendActivity> {
  /**
   * Stored unchanged; this class never calls get on it itself.
   */
  private final Provider<BookFriendPresenter> provider;

  public BookFriendActivity_MembersInjector(Provider<BookFriendPresenter> provider) {  
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<BookFriendActivity> create(Provider<BookFriendPresenter> provider) {  
    return new BookFriendActivity_MembersInjector(provider);
  }

  @Override
  public void injectMembers(BookFriendActivity instance) {  
    // A null activity fails here with a NullPointerException, before the helper is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivityInjector.injectMvpActivity(instance, provider);
  }
}
