/*
 * Dagger factory for ReadingAloudListPresenter; get defers to newInstance, which constructs a new
 * presenter and runs the stored members injector on it, so callers never share an instance through
 * this factory.
 */
package com.ralrato.student.homework.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ReadingAloudListPresenter_Factory implements Factory<ReadingAloudListPresenter> {
  private final MembersInjector<ReadingAloudListPresenter> provider;

  public ReadingAloudListPresenter_Factory(MembersInjector<ReadingAloudListPresenter> provider) {
    // The null check only executes when assertions are enabled in the JVM.
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public ReadingAloudListPresenter get() {
    return newInstance();
  }

  public static Factory<ReadingAloudListPresenter> create(
      MembersInjector<ReadingAloudListPresenter> provider) {
    return new ReadingAloudListPresenter_Factory(provider);

  }
  public ReadingAloudListPresenter newInstance() {
    return MembersInjectors.injectMembers(provider, new ReadingAloudListPresenter());
  }
}
