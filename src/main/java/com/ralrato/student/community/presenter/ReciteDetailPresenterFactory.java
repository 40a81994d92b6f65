/*
 * Creates ReciteDetailPresenter objects for Dagger. Each get() builds a new presenter with the
 * empty constructor and passes it through the stored MembersInjector, so no instance is cached or
 * shared between calls.
 */
package com.ralrato.student.community.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ReciteDetailPresenterFactory implements Factory<ReciteDetailPresenter> {
  private final MembersInjector<ReciteDetailPresenter> provider;

  /**
   * The assert guards the injector only when assertions are enabled at runtime. Without them, a
   * null value is stored.
   */
  public ReciteDetailPresenterFactory(MembersInjector<ReciteDetailPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public ReciteDetailPresenter get() {
    return newInstance();
  }

  public ReciteDetailPresenter newInstance() {
    return MembersInjectors.injectMembers(provider, new ReciteDetailPresenter());
  }

  public static Factory<ReciteDetailPresenter> create(MembersInjector<ReciteDetailPresenter> provider) {
    return new ReciteDetailPresenterFactory(provider);
  }
}
