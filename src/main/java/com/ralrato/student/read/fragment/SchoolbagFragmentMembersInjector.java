/*
 * Dagger members injector for SchoolbagFragment. It holds a SchoolbagFilterPresenter provider,
 * matching the presenter type the fragment declares through BaseMvpFragment. injectMembers rejects
 * null and passes the fragment and provider to BaseMvpFragmentInjector.injectMvpFragment.
 */
package com.ralrato.student.read.fragment;

import com.ralrato.student.base.BaseMvpFragmentInjector;
import com.ralrato.student.read.presenter.SchoolbagFilterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SchoolbagFragmentMembersInjector implements MembersInjector<SchoolbagFragment> {
  private final Provider<SchoolbagFilterPresenter> presenterProvider;

  public SchoolbagFragmentMembersInjector(
      Provider<SchoolbagFilterPresenter> presenterProvider) {
    // This assert takes effect only with JVM assertions enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SchoolbagFragment> create(
      Provider<SchoolbagFilterPresenter> presenterProvider) {
    return new SchoolbagFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SchoolbagFragment instance) {
    // A null fragment is stopped here, before the shared injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpFragmentInjector.injectMvpFragment(instance, presenterProvider);
  }
}
