/*
 * Dagger members injector for ReadingComprehensionFragment. It keeps a Provider of
 * ShortEssayListPresenter, and injectMembers passes the fragment and that provider to
 * BaseMvpFragmentInjector.injectMvpFragment.
 */
package com.ralrato.student.school.fragment;

import dagger.MembersInjector;

import com.ralrato.student.base.BaseMvpFragmentInjector;
import com.ralrato.student.school.presenter.ShortEssayListPresenter;

import javax.inject.Provider;

public final class ReadingComprehensionFragment_MembersInjector implements MembersInjector<ReadingComprehensionFragment> {
  private final Provider<ShortEssayListPresenter> provider;

  public ReadingComprehensionFragment_MembersInjector(Provider<ShortEssayListPresenter> provider) {
    // This check runs only when JVM assertions are enabled.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<ReadingComprehensionFragment> create(Provider<ShortEssayListPresenter> provider) {
    return new ReadingComprehensionFragment_MembersInjector(provider);
  }

  @Override
  public void injectMembers(ReadingComprehensionFragment instance) {
    // A null instance fails at once with a NullPointerException, before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpFragmentInjector.injectMvpFragment(instance, provider);
  }
}
