/*
 * Dagger factory for PersonalInfoPresenter. get calls newInstance, which constructs the presenter
 * and runs the stored MembersInjector over it before handing it back. create is the static way to
 * wrap an injector. The provider assert is checked only when assertions are enabled.
 */
package com.ralrato.student.user.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PersonalInfoPresenter_Factory implements Factory<PersonalInfoPresenter> {

  @Override
  public PersonalInfoPresenter get() {
    return newInstance();
  }

  private final MembersInjector<PersonalInfoPresenter> provider;

  public PersonalInfoPresenter_Factory(MembersInjector<PersonalInfoPresenter> provider) {
	  assert provider != null;
	  this.provider = provider;
  }

  public PersonalInfoPresenter newInstance() {
    return MembersInjectors.injectMembers(provider, new PersonalInfoPresenter());
  }

  public static Factory<PersonalInfoPresenter> create(MembersInjector<PersonalInfoPresenter> provider) {
	  return new PersonalInfoPresenter_Factory(provider);
  }
}
