/*
 * Supplies members injection for BookFriendCommentDetailActivity. It keeps a Provider of
 * SocialDetailPresenter from the constructor or create, and on every injectMembers call it hands
 * the non-null activity together with that provider to BaseMvpActivityInjector.injectMvpActivity.
 */
package com.ralrato.student.community.activity;

import dagger.MembersInjector;

import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.community.presenter.SocialDetailPresenter;

import javax.inject.Provider;

public final class BookFriendCommentDetailActivity_MembersInjector implements MembersInjector<BookFriendCommentDetailActivity> {
  private final Provider<SocialDetailPresenter> provider;

  public BookFriendCommentDetailActivity_MembersInjector(Provider<SocialDetailPresenter> provider) {  
    assert provider != null;
    this.provider = provider;
  }

  /**
   * Static factory that returns a new injector, so callers can depend on the MembersInjector
   * interface alone.
   */
  public static MembersInjector<BookFriendCommentDetailActivity> create(Provider<SocialDetailPresenter> provider) {  
    return new BookFriendCommentDetailActivity_MembersInjector(provider);
  }

  @Override
  public void injectMembers(BookFriendCommentDetailActivity instance) {  
    // Guards the helper from a null target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivityInjector.injectMvpActivity(instance, provider);
  }
}
