/*
 * Gives SearchDetailActivity its SearchBookPresenter. create or the constructor stores the
 * presenter provider, and each injectMembers call hands the activity and that provider to
 * BaseMvpActivityInjector.injectMvpActivity, which does the actual injection.
 */
package com.ralrato.student.read.activity;

import dagger.MembersInjector;

import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.read.presenter.SearchBookPresenter;

import javax.inject.Provider;

/**
 * Injects SearchBookPresenter into SearchDetailActivity through the shared base injector.
 */
public final class SearchDetailActivity_MembersInjector implements MembersInjector<SearchDetailActivity> {
  /**
   * Kept for the injector's whole life and passed on as a provider, not as a presenter instance.
   */
  private final Provider<SearchBookPresenter> presenterProvider;

  public SearchDetailActivity_MembersInjector(Provider<SearchBookPresenter> presenterProvider) {
    // This assert runs only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SearchDetailActivity> create(Provider<SearchBookPresenter> presenterProvider) {
      return new SearchDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SearchDetailActivity instance) {
    // Checked here so the failure names the null target rather than surfacing inside the base
    // injector.
    if (instance == null) {
      // A null instance fails before injection.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivityInjector.injectMvpActivity(instance, presenterProvider);
  }

}
