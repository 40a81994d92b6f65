/*
 * Supplies ShortEssayPresenter instances to the injection graph. get delegates to createPresenter,
 * which creates a presenter and runs the MembersInjector captured at construction, so every call
 * yields a separate instance.
 */
package com.ralrato.student.school.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ShortEssayPresenterFactory implements Factory {
  private final MembersInjector<ShortEssayPresenter> presenterProvider;

  public ShortEssayPresenterFactory(MembersInjector<ShortEssayPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public ShortEssayPresenter createPresenter() {
    return MembersInjectors.injectMembers(presenterProvider, new ShortEssayPresenter());
  }

  public static Factory<ShortEssayPresenter> create(MembersInjector<ShortEssayPresenter> presenterProvider) {
    return new ShortEssayPresenterFactory(presenterProvider);
  }

  @Override
  public Object get() {
    return createPresenter();
  }
}
