/*
 * Dagger members injector for AllCategoryActivity: create wraps a provider of CategoryPresenter,
 * and injectMembers refuses a null activity before passing the activity and the provider to
 * BaseMvpActivityInjector.
 */
package com.ralrato.student.read.activity;

import dagger.MembersInjector;

import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.read.presenter.CategoryPresenter;

import javax.inject.Provider;

public final class AllCategoryActivityMembersInjector implements MembersInjector<AllCategoryActivity> {
  private final Provider<CategoryPresenter> presenterProvider;

  public AllCategoryActivityMembersInjector(Provider<CategoryPresenter> presenterProvider) {
    // This check runs only when the JVM has assertions enabled; otherwise the provider is stored
    // without any check.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AllCategoryActivity> create(Provider<CategoryPresenter> presenterProvider) {
      return new AllCategoryActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AllCategoryActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivityInjector.injectMvpActivity(instance, presenterProvider);
  }

}
