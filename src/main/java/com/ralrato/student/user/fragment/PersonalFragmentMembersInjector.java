/*
 * Dagger members injector for PersonalFragment, which is wired to a SignPresenter provider rather
 * than one named after the fragment. injectMembers throws on null and otherwise delegates to
 * BaseMvpFragmentInjector.injectMvpFragment.
 */
package com.ralrato.student.user.fragment;

import com.ralrato.student.base.BaseMvpFragmentInjector;
import com.ralrato.student.user.presenter.SignPresenter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class PersonalFragmentMembersInjector implements MembersInjector<PersonalFragment> {
  private final Provider<SignPresenter> provider;

  public PersonalFragmentMembersInjector(Provider<SignPresenter> provider) {
    // This is checked only with assertions enabled.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<PersonalFragment> create(Provider<SignPresenter> provider) {
    return new PersonalFragmentMembersInjector(provider);
  }

  @Override
  public void injectMembers(PersonalFragment instance) {
    // The method stops with an exception on a null fragment so the delegate is never called with
    // null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpFragmentInjector.injectMvpFragment(instance, provider);
  }
}
