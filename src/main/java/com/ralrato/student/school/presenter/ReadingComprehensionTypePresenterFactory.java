/*
 * Builds ReadingComprehensionTypePresenter instances for injection. Each createPresenter or get
 * call constructs a new presenter and applies the MembersInjector given at construction. The
 * static create wraps the same constructor, and the null assert only fires when assertions are
 * enabled.
 */
package com.ralrato.student.school.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ReadingComprehensionTypePresenterFactory implements Factory {
  private final MembersInjector<ReadingComprehensionTypePresenter> presenterProvider;

  public ReadingComprehensionTypePresenterFactory(MembersInjector<ReadingComprehensionTypePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public ReadingComprehensionTypePresenter createPresenter() {
    return MembersInjectors.injectMembers(presenterProvider, new ReadingComprehensionTypePresenter());
  }

  public static Factory<ReadingComprehensionTypePresenter> create(MembersInjector<ReadingComprehensionTypePresenter> presenterProvider) {
    return new ReadingComprehensionTypePresenterFactory(presenterProvider);
  }

  @Override
  public Object get() {
    return createPresenter();
  }
}
