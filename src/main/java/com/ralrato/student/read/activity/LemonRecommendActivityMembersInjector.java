/*
 * Dagger members injector for LemonRecommendActivity: it holds a provider of
 * RecommendBooksPresenter and, in injectMembers, rejects a null activity and passes the activity
 * with that provider to the shared MVP injector helper.
 */
package com.ralrato.student.read.activity;

import dagger.MembersInjector;

import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.read.presenter.RecommendBooksPresenter;

import javax.inject.Provider;

public final class LemonRecommendActivityMembersInjector implements MembersInjector<LemonRecommendActivity> {
  private final Provider<RecommendBooksPresenter> presenterProvider;

  public LemonRecommendActivityMembersInjector(Provider<RecommendBooksPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LemonRecommendActivity> create(Provider<RecommendBooksPresenter> presenterProvider) {
      return new LemonRecommendActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LemonRecommendActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every activity injector in this package uses the same helper; only the presenter type of the
    // provider differs.
    BaseMvpActivityInjector.injectMvpActivity(instance, presenterProvider);
  }

}
