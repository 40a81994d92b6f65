/*
 * Members injector for CategoryFragment, built around a FilterBookPresenter provider.
 * injectMembers rejects a null fragment and otherwise passes the fragment and provider to
 * BaseMvpFragmentInjector.injectMvpFragment. create and the constructor produce the same object.
 */
package com.ralrato.student.read.fragment;

import com.ralrato.student.base.BaseMvpFragmentInjector;
import com.ralrato.student.read.presenter.FilterBookPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategoryFragmentMembersInjector implements MembersInjector<CategoryFragment> {
  private final Provider<FilterBookPresenter> presenterProvider;

  public CategoryFragmentMembersInjector(Provider<FilterBookPresenter> presenterProvider) {
    // This assert is checked only when JVM assertions are on.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CategoryFragment> create(Provider<FilterBookPresenter> presenterProvider) {
    return new CategoryFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CategoryFragment instance) {
    // Null fragments fail here before any delegation happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpFragmentInjector.injectMvpFragment(instance, presenterProvider);
  }
}
