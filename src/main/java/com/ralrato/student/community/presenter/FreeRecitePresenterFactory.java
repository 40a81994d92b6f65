/*
 * Builds FreeRecitePresenter instances for Dagger. Each get() calls the no-argument constructor
 * and then runs the supplied MembersInjector on the new object, so every call returns a new
 * presenter.
 */
package com.ralrato.student.community.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FreeRecitePresenterFactory implements Factory<FreeRecitePresenter> {
  private final MembersInjector<FreeRecitePresenter> provider;

  /**
   * The assert only runs when assertions are enabled. Otherwise a null injector is accepted here.
   */
  public FreeRecitePresenterFactory(MembersInjector<FreeRecitePresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public FreeRecitePresenter get() {
    return newInstance();
  }

  public FreeRecitePresenter newInstance() {
    return MembersInjectors.injectMembers(provider, new FreeRecitePresenter());
  }

  public static Factory<FreeRecitePresenter> create(MembersInjector<FreeRecitePresenter> provider) {
    return new FreeRecitePresenterFactory(provider);
  }
}
