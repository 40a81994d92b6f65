/*
 * Supplies ArticleListActivity with its presenter through Dagger's MembersInjector contract.
 * create wraps a Provider of ArticleListPresenterImpl. injectMembers rejects a null activity, then
 * passes the activity and the provider to BaseMvpActivityInjector.injectMvpActivity.
 */
package com.ralrato.student.school.activity;

import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.school.presenter.ArticleListPresenterImpl;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ArticleListActivity_MembersInjector implements MembersInjector<ArticleListActivity> {
  private final Provider<ArticleListPresenterImpl> provider;

  public ArticleListActivity_MembersInjector(Provider<ArticleListPresenterImpl> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<ArticleListActivity> create(Provider<ArticleListPresenterImpl> provider) {
    return new ArticleListActivity_MembersInjector(provider);
  }

  @Override
  public void injectMembers(ArticleListActivity instance) {
    // A null activity fails here with a clear message instead of failing inside the delegate.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivityInjector.injectMvpActivity(instance, provider);
  }
}
