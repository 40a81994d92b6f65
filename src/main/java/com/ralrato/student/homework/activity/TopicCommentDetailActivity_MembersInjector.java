/*
 * Supplies a TopicCommentDetailActivity with its TopicCommentPresenter2 provider by delegating to
 * BaseMvpActivityInjector; the provider is its only state, and create mirrors the constructor.
 */
package com.ralrato.student.homework.activity;

import dagger.MembersInjector;

import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.homework.presenter.TopicCommentPresenter2;

import javax.inject.Provider;

public final class TopicCommentDetailActivity_MembersInjector
    implements MembersInjector<TopicCommentDetailActivity> {
  private final Provider<TopicCommentPresenter2> presenterProvider;

  public TopicCommentDetailActivity_MembersInjector(
      Provider<TopicCommentPresenter2> presenterProvider) {
    // Runs only with assertions enabled; without them a null provider passes silently.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(TopicCommentDetailActivity instance) {
    // Null activities are rejected before any delegation.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Passes the provider, not an instance, so no presenter is built in this method.
    BaseMvpActivityInjector.injectMvpActivity(instance, presenterProvider);
  }

  public static MembersInjector<TopicCommentDetailActivity> create(
      Provider<TopicCommentPresenter2> presenterProvider) {
    return new TopicCommentDetailActivity_MembersInjector(presenterProvider);
  }
}
