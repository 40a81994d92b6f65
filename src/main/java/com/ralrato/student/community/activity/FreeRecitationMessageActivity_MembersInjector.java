/*
 * Members injector for FreeRecitationMessageActivity, tied to a Provider of
 * FreeRecitationMessagePresenter. The create factory builds the instance; injectMembers must
 * receive a non-null activity, which it hands with the provider to
 * BaseMvpActivityInjector.injectMvpActivity for the shared MVP wiring.
 */
package com.ralrato.student.community.activity;

import dagger.MembersInjector;

import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.community.presenter.FreeRecitationMessagePresenter;

import javax.inject.Provider;

public final class FreeRecitationMessageActivity_MembersInjector implements MembersInjector<FreeRecitationMessageActivity> {
  /**
   * Final, so the presenter source cannot change after construction.
   */
  private final Provider<FreeRecitationMessagePresenter> provider;

  public FreeRecitationMessageActivity_MembersInjector(Provider<FreeRecitationMessagePresenter> provider) {  
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<FreeRecitationMessageActivity> create(Provider<FreeRecitationMessagePresenter> provider) {  
    return new FreeRecitationMessageActivity_MembersInjector(provider);
  }

  /**
   * Validates the argument first, then delegates the whole injection to the helper.
   */
  @Override
  public void injectMembers(FreeRecitationMessageActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivityInjector.injectMvpActivity(instance, provider);
  }
}
