/*
 * Dagger members injector for LemonTreeLogActivity, holding a TreeLogPresenter provider and
 * handing the injection work to BaseMvpActivityInjector.
 */
package com.ralrato.student.user.activity;

import dagger.MembersInjector;

import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.user.presenter.TreeLogPresenter;

import javax.inject.Provider;

public final class LemonTreeLogActivityInjector implements MembersInjector<LemonTreeLogActivity> {
  private final Provider<TreeLogPresenter> presenterProvider;

  public LemonTreeLogActivityInjector(Provider<TreeLogPresenter> presenterProvider) {
    // This assert is skipped unless assertions are enabled, so the field may still receive null.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LemonTreeLogActivity> create(Provider<TreeLogPresenter> presenterProvider) {
    return new LemonTreeLogActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LemonTreeLogActivity instance) {
    // A null activity throws here rather than being passed to the base injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivityInjector.injectMvpActivity(instance, presenterProvider);
  }
}
