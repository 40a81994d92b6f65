/*
 * Members injection for PersonalCenterActivity, backed by a Provider of SocialCirclePresenter. The
 * create factory wraps the provider, and injectMembers null-checks the activity and then delegates
 * to BaseMvpActivityInjector.injectMvpActivity, as the sibling injectors do.
 */
package com.ralrato.student.community.activity;

import dagger.MembersInjector;

import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.community.presenter.SocialCirclePresenter;

import javax.inject.Provider;

public final class PersonalCenterActivity_MembersInjector implements MembersInjector<PersonalCenterActivity> {
  /**
   * The personal center screen gets SocialCirclePresenter from this provider.
   */
  private final Provider<SocialCirclePresenter> provider;

  public PersonalCenterActivity_MembersInjector(Provider<SocialCirclePresenter> provider) {  
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<PersonalCenterActivity> create(Provider<SocialCirclePresenter> provider) {  
    return new PersonalCenterActivity_MembersInjector(provider);
  }

  /**
   * Each call reuses the stored provider; a null activity throws before delegation.
   */
  @Override
  public void injectMembers(PersonalCenterActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivityInjector.injectMvpActivity(instance, provider);
  }
}
