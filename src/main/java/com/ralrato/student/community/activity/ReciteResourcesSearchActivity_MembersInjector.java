/*
 * Injects ReciteResourcesSearchActivity with help from a Provider of SearchRecitePresenter. After
 * the null check in injectMembers, the activity and the provider go unchanged to
 * BaseMvpActivityInjector, the common path for these MVP activities.
 */
package com.ralrato.student.community.activity;

import dagger.MembersInjector;

import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.community.presenter.SearchRecitePresenter;

import javax.inject.Provider;

public final class ReciteResourcesSearchActivity_MembersInjector implements MembersInjector<ReciteResourcesSearchActivity> {
  /**
   * Search screen pairs with SearchRecitePresenter; stored unchanged.
   */
  private final Provider<SearchRecitePresenter> provider;

  public ReciteResourcesSearchActivity_MembersInjector(Provider<SearchRecitePresenter> provider) {  
    assert provider != null;
    this.provider = provider;
  }

  /**
   * Factory form used in place of the constructor.
   */
  public static MembersInjector<ReciteResourcesSearchActivity> create(Provider<SearchRecitePresenter> provider) {  
    return new ReciteResourcesSearchActivity_MembersInjector(provider);
  }

  @Override
  public void injectMembers(ReciteResourcesSearchActivity instance) {  
    // Throws before delegation if the activity is null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivityInjector.injectMvpActivity(instance, provider);
  }
}
