/*
 * Dagger members injector for NewsCommentsListActivity that keeps a NewsCommentPresenter provider
 * and, for each non-null activity passed to injectMembers, hands both to
 * BaseMvpActivityInjector.injectMvpActivity.
 */
package com.ralrato.student.read.activity;

import dagger.MembersInjector;

import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.read.presenter.NewsCommentPresenter;

import javax.inject.Provider;

public final class NewsCommentsListActivityMembersInjector implements MembersInjector<NewsCommentsListActivity> {
  private final Provider<NewsCommentPresenter> presenterProvider;

  public NewsCommentsListActivityMembersInjector(Provider<NewsCommentPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * This factory adds no checks of its own, so the constructor's assertion is the only guard on
   * the provider.
   */
  public static MembersInjector<NewsCommentsListActivity> create(Provider<NewsCommentPresenter> presenterProvider) {
      return new NewsCommentsListActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NewsCommentsListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivityInjector.injectMvpActivity(instance, presenterProvider);
  }

}
