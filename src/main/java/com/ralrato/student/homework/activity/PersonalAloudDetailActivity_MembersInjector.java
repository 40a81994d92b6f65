/*
 * Supplies a PersonalAloudDetailActivity with its ReadingAloudLikePresenter provider through
 * BaseMvpActivityInjector, keeping that provider as its only field; create is a static wrapper
 * around the constructor.
 */
package com.ralrato.student.homework.activity;

import dagger.MembersInjector;

import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.homework.presenter.ReadingAloudLikePresenter;

import javax.inject.Provider;

public final class PersonalAloudDetailActivity_MembersInjector
    implements MembersInjector<PersonalAloudDetailActivity> {
  private final Provider<ReadingAloudLikePresenter> presenterProvider;

  public PersonalAloudDetailActivity_MembersInjector(
      Provider<ReadingAloudLikePresenter> presenterProvider) {
    // Enforced only when assertions are enabled; otherwise a null provider is accepted.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(PersonalAloudDetailActivity instance) {
    // Throws before delegation whenever the activity is null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Hands over the provider itself, so creating the presenter is left to the base injector.
    BaseMvpActivityInjector.injectMvpActivity(instance, presenterProvider);
  }

  public static MembersInjector<PersonalAloudDetailActivity> create(
      Provider<ReadingAloudLikePresenter> presenterProvider) {
    return new PersonalAloudDetailActivity_MembersInjector(presenterProvider);
  }
}
