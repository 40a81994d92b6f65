/*
 * Members injector for ReciteResourcesActivity that supplies RecitationCategoryPresenter instances
 * through a stored Provider. injectMembers checks its argument for null, then passes the activity
 * and provider to BaseMvpActivityInjector.injectMvpActivity, which performs the shared MVP
 * injection.
 */
package com.ralrato.student.community.activity;

import dagger.MembersInjector;

import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.community.presenter.RecitationCategoryPresenter;

import javax.inject.Provider;

public final class ReciteResourcesActivity_MembersInjector implements MembersInjector<ReciteResourcesActivity> {
  /**
   * The resources screen uses RecitationCategoryPresenter from this provider.
   */
  private final Provider<RecitationCategoryPresenter> provider;

  public ReciteResourcesActivity_MembersInjector(Provider<RecitationCategoryPresenter> provider) {  
    assert provider != null;
    this.provider = provider;
  }

  /**
   * Returns a fresh injector on each call; nothing is cached.
   */
  public static MembersInjector<ReciteResourcesActivity> create(Provider<RecitationCategoryPresenter> provider) {  
    return new ReciteResourcesActivity_MembersInjector(provider);
  }

  @Override
  public void injectMembers(ReciteResourcesActivity instance) {  
    // Rejects a null activity.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivityInjector.injectMvpActivity(instance, provider);
  }
}
