/*
 * Connects CommentDetailActivity to a CommunityDetailPresenter source. The constructor or create
 * stores the Provider; injectMembers then refuses null and forwards the activity and the Provider
 * to BaseMvpActivityInjector, the same path the other activity injectors here use.
 */
package com.ralrato.student.community.activity;

import dagger.MembersInjector;

import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.community.presenter.CommunityDetailPresenter;

import javax.inject.Provider;

public final class CommentDetailActivity_MembersInjector implements MembersInjector<CommentDetailActivity> {
  /**
   * One provider per injector; it is passed on as-is, not resolved here.
   */
  private final Provider<CommunityDetailPresenter> provider;

  public CommentDetailActivity_MembersInjector(Provider<CommunityDetailPresenter> provider) {  
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<CommentDetailActivity> create(Provider<CommunityDetailPresenter> provider) {  
    return new CommentDetailActivity_MembersInjector(provider);
  }

  /**
   * Callable repeatedly; each call forwards the same provider.
   */
  @Override
  public void injectMembers(CommentDetailActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivityInjector.injectMvpActivity(instance, provider);
  }
}
