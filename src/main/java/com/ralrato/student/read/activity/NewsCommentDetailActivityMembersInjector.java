package com.ralrato.student.read.activity;

import a.g_2;

import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.read.presenter.CommentPresenter;

import javax.inject.Provider;

/**
 * Injects CommentPresenter into NewsCommentDetailActivity through the base MVP injection helper.
 */
public final class NewsCommentDetailActivityMembersInjector implements g_2<NewsCommentDetailActivity> {
  private final Provider<CommentPresenter> presenterProvider;

  public NewsCommentDetailActivityMembersInjector(Provider<CommentPresenter> presenterProvider) {
    // Checked only with assertions enabled; otherwise a null provider is stored.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static g_2<NewsCommentDetailActivity> create(Provider<CommentPresenter> presenterProvider) {
      return new NewsCommentDetailActivityMembersInjector(presenterProvider);
  }

  @Override
  public void a(NewsCommentDetailActivity instance) {
    if (instance == null) {
      // A null instance throws before any injection happens.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivityInjector.injectMvpActivity(instance, presenterProvider);
  }

}
