/*
 * Dagger members injector for ModifyPasswordActivity, built by create around a PasswordPresenter
 * provider and delegating each injectMembers call to BaseMvpActivityInjector.
 */
package com.ralrato.student.user.activity;

import dagger.MembersInjector;

import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.user.presenter.PasswordPresenter;

import javax.inject.Provider;

public final class ModifyPasswordActivityInjector implements MembersInjector<ModifyPasswordActivity> {
  private final Provider<PasswordPresenter> presenterProvider;

  public ModifyPasswordActivityInjector(Provider<PasswordPresenter> presenterProvider) {
    // The assert checks the provider only when assertions are enabled at run time.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ModifyPasswordActivity> create(Provider<PasswordPresenter> presenterProvider) {
    return new ModifyPasswordActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ModifyPasswordActivity instance) {
    // Refuses a null activity so that only a real instance reaches the base injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivityInjector.injectMvpActivity(instance, presenterProvider);
  }
}
