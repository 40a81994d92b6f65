package com.ralrato.student.school.presenter;

public final class PersonalInfoPresenterFactory implements a.a.e_2 {
  private final a.g_2<PersonalInfoPresenter> presenterProvider;

  public PersonalInfoPresenterFactory(a.g_2<PersonalInfoPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public PersonalInfoPresenter createPresenter() {
    return a.a.j.a(presenterProvider, new PersonalInfoPresenter());
  }

  public static a.a.e_2<PersonalInfoPresenter> create(a.g_2<PersonalInfoPresenter> presenterProvider) {
    return new PersonalInfoPresenterFactory(presenterProvider);
  }

  @Override
  public Object get() {
    return createPresenter();
  }
}
