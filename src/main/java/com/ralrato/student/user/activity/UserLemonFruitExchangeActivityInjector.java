/*
 * Dagger members injector for UserLemonFruitExchangeActivity: create wraps a FruitPresenter
 * provider, which injectMembers hands to BaseMvpActivityInjector with the activity.
 */
package com.ralrato.student.user.activity;

import dagger.MembersInjector;

import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.user.presenter.FruitPresenter;

import javax.inject.Provider;

public final class UserLemonFruitExchangeActivityInjector implements MembersInjector<UserLemonFruitExchangeActivity> {
  private final Provider<FruitPresenter> presenterProvider;

  public UserLemonFruitExchangeActivityInjector(Provider<FruitPresenter> presenterProvider) {
    // Because it is an assert, this null check runs only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserLemonFruitExchangeActivity> create(Provider<FruitPresenter> presenterProvider) {
    return new UserLemonFruitExchangeActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UserLemonFruitExchangeActivity instance) {
    // Rejects a null activity before delegating, so the base injector only ever sees a real
    // instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivityInjector.injectMvpActivity(instance, presenterProvider);
  }
}
