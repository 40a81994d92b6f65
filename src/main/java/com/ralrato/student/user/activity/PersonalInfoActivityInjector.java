/*
 * Dagger members injector for PersonalInfoActivity; the PersonalInfoPresenter provider passed to
 * create is forwarded with the activity to BaseMvpActivityInjector on injection.
 */
package com.ralrato.student.user.activity;

import dagger.MembersInjector;

import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.user.presenter.PersonalInfoPresenter;

import javax.inject.Provider;

public final class PersonalInfoActivityInjector implements MembersInjector<PersonalInfoActivity> {
  private final Provider<PersonalInfoPresenter> presenterProvider;

  public PersonalInfoActivityInjector(Provider<PersonalInfoPresenter> presenterProvider) {
    // An assert, so a null provider is caught only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PersonalInfoActivity> create(Provider<PersonalInfoPresenter> presenterProvider) {
    return new PersonalInfoActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PersonalInfoActivity instance) {
    // Throws for a null activity so that the base injector always receives an instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivityInjector.injectMvpActivity(instance, presenterProvider);
  }
}
