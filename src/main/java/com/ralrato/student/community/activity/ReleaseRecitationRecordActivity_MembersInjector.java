/*
 * Members injection for ReleaseRecitationRecordActivity using a Provider of
 * ReleaseRecordPresenter. The provider is fixed at construction; injectMembers refuses null and
 * otherwise delegates to BaseMvpActivityInjector.injectMvpActivity.
 */
package com.ralrato.student.community.activity;

import dagger.MembersInjector;

import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.community.presenter.ReleaseRecordPresenter;

import javax.inject.Provider;

public final class ReleaseRecitationRecordActivity_MembersInjector implements MembersInjector<ReleaseRecitationRecordActivity> {
  /**
   * Final provider of ReleaseRecordPresenter, reused on every injection.
   */
  private final Provider<ReleaseRecordPresenter> provider;

  public ReleaseRecitationRecordActivity_MembersInjector(Provider<ReleaseRecordPresenter> provider) {  
    assert provider != null;
    this.provider = provider;
  }

  /**
   * Factory that wraps the provider in a new injector.
   */
  public static MembersInjector<ReleaseRecitationRecordActivity> create(Provider<ReleaseRecordPresenter> provider) {  
    return new ReleaseRecitationRecordActivity_MembersInjector(provider);
  }

  @Override
  public void injectMembers(ReleaseRecitationRecordActivity instance) {  
    // A null activity throws NullPointerException here.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivityInjector.injectMvpActivity(instance, provider);
  }
}
