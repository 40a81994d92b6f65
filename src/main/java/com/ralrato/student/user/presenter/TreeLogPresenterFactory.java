/*
 * Dagger factory for TreeLogPresenter. Each get() goes through newInstance, which builds a new
 * presenter with its @Inject constructor and applies the stored MembersInjector before returning
 * it.
 */
package com.ralrato.student.user.presenter;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

public final class TreeLogPresenterFactory implements Factory<TreeLogPresenter> {
  private final MembersInjector<TreeLogPresenter> provider;

  public TreeLogPresenterFactory(MembersInjector<TreeLogPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public TreeLogPresenter get() {
    return newInstance();
  }

  public static Factory<TreeLogPresenter> create(
      MembersInjector<TreeLogPresenter> provider) {
    return new TreeLogPresenterFactory(provider);
  }

  public TreeLogPresenter newInstance() {
    return MembersInjectors.injectMembers(provider, new TreeLogPresenter());
  }
}
