/*
 * Members injector for ModifyNameActivity. It holds a Provider of ModifyNamePresenter and, for
 * every non-null activity passed to injectMembers, calls BaseMvpActivityInjector.injectMvpActivity
 * with that activity and provider.
 */
package com.ralrato.student.community.activity;

import dagger.MembersInjector;

import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.community.presenter.ModifyNamePresenter;

import javax.inject.Provider;

public final class ModifyNameActivity_MembersInjector implements MembersInjector<ModifyNameActivity> {
  /**
   * Set once in the constructor and then only read.
   */
  private final Provider<ModifyNamePresenter> provider;

  public ModifyNameActivity_MembersInjector(Provider<ModifyNamePresenter> provider) {  
    assert provider != null;
    this.provider = provider;
  }

  /**
   * Factory equivalent to calling the constructor directly.
   */
  public static MembersInjector<ModifyNameActivity> create(Provider<ModifyNamePresenter> provider) {  
    return new ModifyNameActivity_MembersInjector(provider);
  }

  @Override
  public void injectMembers(ModifyNameActivity instance) {  
    // Rejects null before any delegation.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivityInjector.injectMvpActivity(instance, provider);
  }
}
