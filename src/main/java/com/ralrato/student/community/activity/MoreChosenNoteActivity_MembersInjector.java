/*
 * Injects MoreChosenNoteActivity using a Provider of CommunityPresenter, so this screen shares its
 * presenter type with the general community presenter. The injector checks each activity for null
 * and forwards it with the provider to BaseMvpActivityInjector.
 */
package com.ralrato.student.community.activity;

import dagger.MembersInjector;

import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.community.presenter.CommunityPresenter;

import javax.inject.Provider;

public final class MoreChosenNoteActivity_MembersInjector implements MembersInjector<MoreChosenNoteActivity> {
  /**
   * Provider of the shared CommunityPresenter type, not a screen-specific presenter.
   */
  private final Provider<CommunityPresenter> provider;

  public MoreChosenNoteActivity_MembersInjector(Provider<CommunityPresenter> provider) {  
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<MoreChosenNoteActivity> create(Provider<CommunityPresenter> provider) {  
    return new MoreChosenNoteActivity_MembersInjector(provider);
  }

  @Override
  public void injectMembers(MoreChosenNoteActivity instance) {  
    // A null activity is refused with NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivityInjector.injectMvpActivity(instance, provider);
  }
}
