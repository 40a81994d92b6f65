/*
 * Dagger members injector for SchoolFragment. It keeps a Provider of PersonalInfoPresenter, and
 * injectMembers passes the fragment and that provider to
 * BaseMvpFragmentInjector.injectMvpFragment.
 */
package com.ralrato.student.school.fragment;

import dagger.MembersInjector;

import com.ralrato.student.base.BaseMvpFragmentInjector;
import com.ralrato.student.school.presenter.PersonalInfoPresenter;

import javax.inject.Provider;

public final class SchoolFragment_MembersInjector implements MembersInjector<SchoolFragment> {
  private final Provider<PersonalInfoPresenter> provider;

  public SchoolFragment_MembersInjector(Provider<PersonalInfoPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<SchoolFragment> create(Provider<PersonalInfoPresenter> provider) {
    return new SchoolFragment_MembersInjector(provider);
  }

  @Override
  public void injectMembers(SchoolFragment instance) {
    // A null instance fails at once with a NullPointerException, before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpFragmentInjector.injectMvpFragment(instance, provider);
  }
}
