/*
 * Dagger-style factory that builds a PersonalInfoPresenter with its no-argument constructor and
 * then runs the stored MembersInjector on it. Every get call returns a fresh instance.
 */
package com.ralrato.student.school.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PersonalInfoPresenterFactory implements Factory {
  private final MembersInjector<PersonalInfoPresenter> presenterProvider;

  public PersonalInfoPresenterFactory(MembersInjector<PersonalInfoPresenter> presenterProvider) {
    // The assert runs only when assertions are enabled, so otherwise a null injector is accepted.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public PersonalInfoPresenter createPresenter() {
    return MembersInjectors.injectMembers(presenterProvider, new PersonalInfoPresenter());
  }

  public static Factory<PersonalInfoPresenter> create(MembersInjector<PersonalInfoPresenter> presenterProvider) {
    return new PersonalInfoPresenterFactory(presenterProvider);
  }

  @Override
  public Object get() {
    return createPresenter();
  }
}
