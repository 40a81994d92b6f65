/*
 * Dagger members injector that links NewsCommentDetailActivity to a CommentPresenter provider;
 * injectMembers guards against a null activity, then BaseMvpActivityInjector performs the
 * injection with the stored provider.
 */
package com.ralrato.student.read.activity;

import dagger.MembersInjector;

import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.read.presenter.CommentPresenter;

import javax.inject.Provider;

public final class NewsCommentDetailActivityMembersInjector implements MembersInjector<NewsCommentDetailActivity> {
  private final Provider<CommentPresenter> presenterProvider;

  public NewsCommentDetailActivityMembersInjector(Provider<CommentPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NewsCommentDetailActivity> create(Provider<CommentPresenter> presenterProvider) {
      return new NewsCommentDetailActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NewsCommentDetailActivity instance) {
    // Throwing with a fixed message, instead of returning quietly, reports a missing activity at
    // the injection call itself.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivityInjector.injectMvpActivity(instance, presenterProvider);
  }

}
