/*
 * Dagger members injector for BindStudentAppActivity: create wraps a UserCenterPresenter provider,
 * and injectMembers passes the activity and that provider to BaseMvpActivityInjector.
 */
package com.ralrato.student.user.activity;

import dagger.MembersInjector;

import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.user.presenter.UserCenterPresenter;

import javax.inject.Provider;

public final class BindStudentAppActivityInjector implements MembersInjector<BindStudentAppActivity> {
  private final Provider<UserCenterPresenter> presenterProvider;

  public BindStudentAppActivityInjector(Provider<UserCenterPresenter> presenterProvider) {  
    // Because this check is an assert, it runs only when assertions are enabled at run time.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BindStudentAppActivity> create(Provider<UserCenterPresenter> presenterProvider) {  
    return new BindStudentAppActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BindStudentAppActivity instance) {  
    // A null activity is rejected here, before the shared base injector is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivityInjector.injectMvpActivity(instance, presenterProvider);
  }
}
