/*
 * Creates ShortEssayListPresenter objects for dependency injection. Each createPresenter or get
 * call constructs a new presenter and injects its members with the stored MembersInjector, which
 * is supplied through the constructor or the static create.
 */
package com.ralrato.student.school.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ShortEssayListPresenterFactory implements Factory {
  private final MembersInjector<ShortEssayListPresenter> presenterProvider;

  public ShortEssayListPresenterFactory(MembersInjector<ShortEssayListPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public ShortEssayListPresenter createPresenter() {
    return MembersInjectors.injectMembers(presenterProvider, new ShortEssayListPresenter());
  }

  public static Factory<ShortEssayListPresenter> create(MembersInjector<ShortEssayListPresenter> presenterProvider) {
    return new ShortEssayListPresenterFactory(presenterProvider);
  }

  @Override
  public Object get() {
    return createPresenter();
  }
}
