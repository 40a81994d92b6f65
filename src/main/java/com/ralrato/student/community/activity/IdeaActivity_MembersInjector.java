/*
 * Gives IdeaActivity its presenter wiring by way of a Provider of SocialRecordPresenter. Built
 * through create or the constructor, it null-checks each activity in injectMembers and delegates
 * to the shared BaseMvpActivityInjector helper.
 */
package com.ralrato.student.community.activity;

import dagger.MembersInjector;

import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.community.presenter.SocialRecordPresenter;

import javax.inject.Provider;

public final class IdeaActivity_MembersInjector implements MembersInjector<IdeaActivity> {
  /**
   * Note the pairing: IdeaActivity uses SocialRecordPresenter.
   */
  private final Provider<SocialRecordPresenter> provider;

  public IdeaActivity_MembersInjector(Provider<SocialRecordPresenter> provider) {  
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<IdeaActivity> create(Provider<SocialRecordPresenter> provider) {  
    return new IdeaActivity_MembersInjector(provider);
  }

  @Override
  public void injectMembers(IdeaActivity instance) {  
    // A null activity stops injection with a NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivityInjector.injectMvpActivity(instance, provider);
  }
}
