/*
 * Members injection for FreedomAloudDetailActivity. The activity is paired with
 * ReciteDetailPresenter here, a presenter type whose name differs from the activity's own. The
 * stored Provider and each non-null activity go to BaseMvpActivityInjector.injectMvpActivity.
 */
package com.ralrato.student.community.activity;

import dagger.MembersInjector;

import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.community.presenter.ReciteDetailPresenter;

import javax.inject.Provider;

public final class FreedomAloudDetailActivity_MembersInjector implements MembersInjector<FreedomAloudDetailActivity> {
  /**
   * The presenter type here is ReciteDetailPresenter, not one named after the activity.
   */
  private final Provider<ReciteDetailPresenter> provider;

  public FreedomAloudDetailActivity_MembersInjector(Provider<ReciteDetailPresenter> provider) {  
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<FreedomAloudDetailActivity> create(Provider<ReciteDetailPresenter> provider) {  
    return new FreedomAloudDetailActivity_MembersInjector(provider);
  }

  @Override
  public void injectMembers(FreedomAloudDetailActivity instance) {  
    // Throws NullPointerException instead of passing null on to the helper.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivityInjector.injectMvpActivity(instance, provider);
  }
}
