/*
 * Dagger factory for ReadingAloudLikePresenter: the static create wraps a members injector, and
 * every get goes through newInstance, which builds a new presenter and injects its members before
 * returning it.
 */
package com.ralrato.student.homework.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ReadingAloudLikePresenter_Factory implements
    Factory<ReadingAloudLikePresenter> {
  private final MembersInjector<ReadingAloudLikePresenter> provider;

  public ReadingAloudLikePresenter_Factory(MembersInjector<ReadingAloudLikePresenter> provider) {
    // This null check is active only when the JVM runs with assertions enabled.
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public ReadingAloudLikePresenter get() {
    return newInstance();
  }

  public static Factory<ReadingAloudLikePresenter> create(
      MembersInjector<ReadingAloudLikePresenter> provider) {
    return new ReadingAloudLikePresenter_Factory(provider);

  }
  public ReadingAloudLikePresenter newInstance() {
    return MembersInjectors.injectMembers(provider, new ReadingAloudLikePresenter());
  }
}
