/*
 * Dagger supplies TreePresenter through this factory. The static create method builds it around a
 * MembersInjector, and newInstance constructs a presenter with its empty @Inject constructor, then
 * hands it to that injector.
 */
package com.ralrato.student.user.presenter;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

/**
 * Injection factory; each get() returns a new TreePresenter via MembersInjectors.injectMembers.
 */
public final class TreePresenterFactory implements Factory<TreePresenter> {
  private final MembersInjector<TreePresenter> provider;

  public TreePresenterFactory(MembersInjector<TreePresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public TreePresenter get() {
    return newInstance();
  }

  public static Factory<TreePresenter> create(MembersInjector<TreePresenter> provider) {
    return new TreePresenterFactory(provider);
  }

  public TreePresenter newInstance() {
    return MembersInjectors.injectMembers(provider, new TreePresenter());
  }
}
