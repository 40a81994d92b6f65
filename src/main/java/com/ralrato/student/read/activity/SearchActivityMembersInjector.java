/*
 * Dagger members injector for SearchActivity, built by create around a SearchWordPresenter
 * provider; injectMembers rejects a null activity and then delegates to
 * BaseMvpActivityInjector.injectMvpActivity.
 */
package com.ralrato.student.read.activity;

import dagger.MembersInjector;

import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.read.presenter.SearchWordPresenter;

import javax.inject.Provider;

public final class SearchActivityMembersInjector implements MembersInjector<SearchActivity> {
  private final Provider<SearchWordPresenter> presenterProvider;

  public SearchActivityMembersInjector(Provider<SearchWordPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SearchActivity> create(Provider<SearchWordPresenter> presenterProvider) {
      return new SearchActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    // Null is the only input this method rejects; any other instance goes straight to the helper.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivityInjector.injectMvpActivity(instance, presenterProvider);
  }

}
