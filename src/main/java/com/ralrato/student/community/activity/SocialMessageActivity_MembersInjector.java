/*
 * Supplies SocialMessageActivity with its presenter source, a Provider of CircleMessagePresenter.
 * injectMembers rejects null and then hands the activity and provider to BaseMvpActivityInjector.
 * Its view fields are bound separately by SocialMessageActivity_ViewBinding.
 */
package com.ralrato.student.community.activity;

import dagger.MembersInjector;

import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.community.presenter.CircleMessagePresenter;

import javax.inject.Provider;

public final class SocialMessageActivity_MembersInjector implements MembersInjector<SocialMessageActivity> {
  /**
   * Provider of CircleMessagePresenter for the social message screen.
   */
  private final Provider<CircleMessagePresenter> provider;

  public SocialMessageActivity_MembersInjector(Provider<CircleMessagePresenter> provider) {  
    assert provider != null;
    this.provider = provider;
  }

  /**
   * Static factory that returns a new injector around the given provider.
   */
  public static MembersInjector<SocialMessageActivity> create(Provider<CircleMessagePresenter> provider) {  
    return new SocialMessageActivity_MembersInjector(provider);
  }

  @Override
  public void injectMembers(SocialMessageActivity instance) {  
    // Fails on a null activity before the helper runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivityInjector.injectMvpActivity(instance, provider);
  }
}
