/*
 * Injects FreeReciteActivity through the common MVP helper. It holds a Provider of
 * FreeRecitePresenter, rejects a null activity in injectMembers, and otherwise passes the activity
 * and that provider straight to BaseMvpActivityInjector.
 */
package com.ralrato.student.community.activity;

import dagger.MembersInjector;

import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.community.presenter.FreeRecitePresenter;

import javax.inject.Provider;

public final class FreeReciteActivity_MembersInjector implements MembersInjector<FreeReciteActivity> {
  /**
   * Kept for the injector's lifetime and shared by every injection call.
   */
  private final Provider<FreeRecitePresenter> provider;

  public FreeReciteActivity_MembersInjector(Provider<FreeRecitePresenter> provider) {  
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<FreeReciteActivity> create(Provider<FreeRecitePresenter> provider) {  
    return new FreeReciteActivity_MembersInjector(provider);
  }

  @Override
  public void injectMembers(FreeReciteActivity instance) {  
    // Fails fast on null with the standard message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivityInjector.injectMvpActivity(instance, provider);
  }
}
