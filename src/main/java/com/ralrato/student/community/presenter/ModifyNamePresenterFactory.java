/*
 * Supplies ModifyNamePresenter objects to Dagger. get() delegates to newInstance, which constructs
 * a presenter and then hands it to MembersInjectors.injectMembers with the stored injector.
 */
package com.ralrato.student.community.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ModifyNamePresenterFactory implements Factory<ModifyNamePresenter> {
  private final MembersInjector<ModifyNamePresenter> provider;

  /**
   * The null check is an assert, so it only takes effect when the runtime enables assertions.
   */
  public ModifyNamePresenterFactory(MembersInjector<ModifyNamePresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public ModifyNamePresenter get() {
    return newInstance();
  }

  public ModifyNamePresenter newInstance() {
    return MembersInjectors.injectMembers(provider, new ModifyNamePresenter());
  }

  public static Factory<ModifyNamePresenter> create(MembersInjector<ModifyNamePresenter> provider) {
    return new ModifyNamePresenterFactory(provider);
  }
}
