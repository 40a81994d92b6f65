/*
 * Dagger members injector for NewsDetailActivity: the NewsPresenter provider given to create or
 * the constructor is stored, and injectMembers forwards it with the non-null activity to the
 * shared MVP helper.
 */
package com.ralrato.student.read.activity;

import dagger.MembersInjector;

import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.read.presenter.NewsPresenter;

import javax.inject.Provider;

public final class NewsDetailActivityMembersInjector implements MembersInjector<NewsDetailActivity> {
  private final Provider<NewsPresenter> presenterProvider;

  public NewsDetailActivityMembersInjector(Provider<NewsPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NewsDetailActivity> create(Provider<NewsPresenter> presenterProvider) {
      return new NewsDetailActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NewsDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Passing the provider rather than a single presenter leaves the choice of when to obtain an
    // instance to the helper.
    BaseMvpActivityInjector.injectMvpActivity(instance, presenterProvider);
  }

}
