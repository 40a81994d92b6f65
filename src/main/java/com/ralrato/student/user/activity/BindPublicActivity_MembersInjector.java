/*
 * Supplies BindPublicActivity's members through Dagger. The injector holds a Provider of
 * WechatPresenter, and each injectMembers call passes the activity and that provider to
 * BaseMvpActivityInjector.injectMvpActivity.
 */
package com.ralrato.student.user.activity;

import dagger.MembersInjector;

import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.user.presenter.WechatPresenter;

import javax.inject.Provider;

public final class BindPublicActivity_MembersInjector implements MembersInjector<BindPublicActivity> {
  private final Provider<WechatPresenter> providerProvider;

  public BindPublicActivity_MembersInjector(Provider<WechatPresenter> providerProvider) {
    // The assert checks only when Java assertions are enabled; otherwise a null provider is kept
    // as is.
    assert providerProvider != null;
    this.providerProvider = providerProvider;
  }

  public static MembersInjector<BindPublicActivity> create(Provider<WechatPresenter> providerProvider) {
    return new BindPublicActivity_MembersInjector(providerProvider);
  }

  @Override
  public void injectMembers(BindPublicActivity instance) {
    // A null activity is rejected before anything is handed on.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivityInjector.injectMvpActivity(instance, providerProvider);
  }
}
