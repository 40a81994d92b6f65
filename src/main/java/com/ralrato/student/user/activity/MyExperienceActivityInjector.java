/*
 * Dagger members injector for MyExperienceActivity, using a MyExperiencePresenter provider from
 * the entity.response package and delegating the injection to BaseMvpActivityInjector.
 */
package com.ralrato.student.user.activity;

import dagger.MembersInjector;

import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.user.entity.response.MyExperiencePresenter;

import javax.inject.Provider;

public final class MyExperienceActivityInjector implements MembersInjector<MyExperienceActivity> {
  private final Provider<MyExperiencePresenter> presenterProvider;

  public MyExperienceActivityInjector(Provider<MyExperiencePresenter> presenterProvider) {
    // This null check is an assert and has no effect unless assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyExperienceActivity> create(Provider<MyExperiencePresenter> presenterProvider) {
    return new MyExperienceActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyExperienceActivity instance) {
    // A null activity throws here instead of being handed to the base injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivityInjector.injectMvpActivity(instance, presenterProvider);
  }
}
