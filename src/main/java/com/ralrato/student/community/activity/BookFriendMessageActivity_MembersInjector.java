/*
 * Lets Dagger fill BookFriendMessageActivity's presenter. The injector holds one Provider of
 * BookFriendMessagePresenter for its whole lifetime and reuses it for every activity it injects.
 * It checks each activity for null and then delegates to the common MVP activity helper.
 */
package com.ralrato.student.community.activity;

import dagger.MembersInjector;

import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.community.presenter.BookFriendMessagePresenter;

import javax.inject.Provider;

public final class BookFriendMessageActivity_MembersInjector implements MembersInjector<BookFriendMessageActivity> {
  /**
   * Reused for every injectMembers call, because the field is final and set once.
   */
  private final Provider<BookFriendMessagePresenter> provider;

  public BookFriendMessageActivity_MembersInjector(Provider<BookFriendMessagePresenter> provider) {  
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<BookFriendMessageActivity> create(Provider<BookFriendMessagePresenter> provider) {  
    return new BookFriendMessageActivity_MembersInjector(provider);
  }

  @Override
  public void injectMembers(BookFriendMessageActivity instance) {  
    // A null activity is rejected with a NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivityInjector.injectMvpActivity(instance, provider);
  }
}
