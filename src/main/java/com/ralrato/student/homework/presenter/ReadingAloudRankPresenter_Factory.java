/*
 * Dagger factory for ReadingAloudRankPresenter: create wraps a members injector, and get returns
 * newInstance, a newly constructed presenter with that injector applied, so every get produces its
 * own instance.
 */
package com.ralrato.student.homework.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ReadingAloudRankPresenter_Factory implements Factory<ReadingAloudRankPresenter> {
  private final MembersInjector<ReadingAloudRankPresenter> provider;

  public ReadingAloudRankPresenter_Factory(MembersInjector<ReadingAloudRankPresenter> provider) {
    // This null check executes only when the JVM has assertions enabled.
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public ReadingAloudRankPresenter get() {
    return newInstance();
  }

  public static Factory<ReadingAloudRankPresenter> create(
      MembersInjector<ReadingAloudRankPresenter> provider) {
    return new ReadingAloudRankPresenter_Factory(provider);

  }
  public ReadingAloudRankPresenter newInstance() {
    return MembersInjectors.injectMembers(provider, new ReadingAloudRankPresenter());
  }
}
