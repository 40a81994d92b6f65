/*
 * A Dagger factory for AlbumTracksPresenter. Each get() creates a new presenter with its
 * no-argument constructor, runs it through the members injector and returns it. Nothing is cached.
 */
package com.ralrato.student.read.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AlbumTracksPresenterFactory implements Factory<AlbumTracksPresenter> {
  private final MembersInjector<AlbumTracksPresenter> provider;

  public AlbumTracksPresenterFactory(MembersInjector<AlbumTracksPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public AlbumTracksPresenter get() {
    return createInstance();
  }

  public AlbumTracksPresenter createInstance() {
    return MembersInjectors.injectMembers(provider, new AlbumTracksPresenter());
  }

  public static Factory<AlbumTracksPresenter> create(
      MembersInjector<AlbumTracksPresenter> provider) {
    return new AlbumTracksPresenterFactory(provider);
  }
}
