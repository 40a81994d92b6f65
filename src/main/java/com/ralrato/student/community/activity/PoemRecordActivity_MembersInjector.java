/*
 * Wires PoemRecordActivity to a Provider of PoemDetailPresenter. The injector is made by create or
 * the constructor, and injectMembers sends every non-null activity, with the provider, through
 * BaseMvpActivityInjector.
 */
package com.ralrato.student.community.activity;

import dagger.MembersInjector;

import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.community.presenter.PoemDetailPresenter;

import javax.inject.Provider;

public final class PoemRecordActivity_MembersInjector implements MembersInjector<PoemRecordActivity> {
  /**
   * Pairs the record screen with PoemDetailPresenter.
   */
  private final Provider<PoemDetailPresenter> provider;

  public PoemRecordActivity_MembersInjector(Provider<PoemDetailPresenter> provider) {  
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<PoemRecordActivity> create(Provider<PoemDetailPresenter> provider) {  
    return new PoemRecordActivity_MembersInjector(provider);
  }

  @Override
  public void injectMembers(PoemRecordActivity instance) {  
    // Null input ends in NullPointerException instead of reaching the helper.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivityInjector.injectMvpActivity(instance, provider);
  }
}
