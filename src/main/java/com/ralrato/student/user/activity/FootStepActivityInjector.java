/*
 * Dagger members injector for FootStepActivity, built by create around a FootStepPresenter
 * provider and delegating each injection to BaseMvpActivityInjector.
 */
package com.ralrato.student.user.activity;

import dagger.MembersInjector;

import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.user.presenter.FootStepPresenter;

import javax.inject.Provider;

public final class FootStepActivityInjector implements MembersInjector<FootStepActivity> {
  private final Provider<FootStepPresenter> presenterProvider;

  public FootStepActivityInjector(Provider<FootStepPresenter> presenterProvider) {  
    // Checked only when Java assertions are enabled; otherwise the provider is stored unchecked.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FootStepActivity> create(Provider<FootStepPresenter> presenterProvider) {  
    return new FootStepActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FootStepActivity instance) {  
    // A null target activity is rejected before delegation.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivityInjector.injectMvpActivity(instance, presenterProvider);
  }
}
