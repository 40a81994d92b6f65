/*
 * Lets Dagger build PersonalPresenter. create wraps a MembersInjector in a new factory, and get()
 * delegates to newInstance, which constructs the presenter and runs that injector over it.
 */
package com.ralrato.student.user.presenter;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

/**
 * Injection factory; every get() creates a new PersonalPresenter and passes it through MembersInjectors.injectMembers.
 */
public final class PersonalPresenterFactory implements Factory<PersonalPresenter> {
  private final MembersInjector<PersonalPresenter> provider;

  public PersonalPresenterFactory(MembersInjector<PersonalPresenter> provider) {
    // This check only runs when Java assertions are enabled; by default they are off.
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public PersonalPresenter get() {
    return newInstance();
  }

  public static Factory<PersonalPresenter> create(MembersInjector<PersonalPresenter> provider) {
    return new PersonalPresenterFactory(provider);
  }

  public PersonalPresenter newInstance() {
    return MembersInjectors.injectMembers(provider, new PersonalPresenter());
  }
}
