/*
 * Supplies SuggestionActivity's members through Dagger. The injector holds a Provider of
 * FeedbackPresenter, and each injectMembers call passes the activity and that provider to
 * BaseMvpActivityInjector.injectMvpActivity.
 */
package com.ralrato.student.user.activity;

import dagger.MembersInjector;

import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.user.presenter.FeedbackPresenter;

import javax.inject.Provider;

public final class SuggestionActivity_MembersInjector implements MembersInjector<SuggestionActivity> {
  private final Provider<FeedbackPresenter> providerProvider;

  public SuggestionActivity_MembersInjector(Provider<FeedbackPresenter> providerProvider) {
    // The assert checks only when Java assertions are enabled; otherwise a null provider is kept
    // as is.
    assert providerProvider != null;
    this.providerProvider = providerProvider;
  }

  public static MembersInjector<SuggestionActivity> create(Provider<FeedbackPresenter> providerProvider) {
    return new SuggestionActivity_MembersInjector(providerProvider);
  }

  @Override
  public void injectMembers(SuggestionActivity instance) {
    // A null activity is rejected before anything is handed on.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivityInjector.injectMvpActivity(instance, providerProvider);
  }
}
