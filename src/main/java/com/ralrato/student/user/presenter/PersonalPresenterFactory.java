package com.ralrato.student.user.presenter;

import a.a.e_2;
import a.a.j;
import a.g_2;

/**
 * Injection factory; every get() creates a new PersonalPresenter and passes it through j.a.
 */
public final class PersonalPresenterFactory implements e_2 {
  private final g_2<PersonalPresenter> provider;

  public PersonalPresenterFactory(g_2<PersonalPresenter> provider) {
    // Skipped when assertions are disabled.
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public Object get() {
    return newInstance();
  }

  public static e_2<PersonalPresenter> create(g_2<PersonalPresenter> provider) {
    return new PersonalPresenterFactory(provider);
  }

  public PersonalPresenter newInstance() {
    return j.a(provider, new PersonalPresenter());
  }
}
