/*
 * Builds AlbumCollectionPresenter objects for Dagger. get calls newInstance, which creates a
 * presenter with its no-argument constructor and runs the stored MembersInjector on it before
 * returning it. The static create method wraps a given injector in a new factory.
 */
package com.ralrato.student.user.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AccountPresenter_Factory implements Factory<AlbumCollectionPresenter> {

  @Override
  public AlbumCollectionPresenter get() {
    return newInstance();
  }

  private final MembersInjector<AlbumCollectionPresenter> provider;

  public AccountPresenter_Factory(MembersInjector<AlbumCollectionPresenter> provider) {
	  // This null check runs only when the JVM has assertions enabled.
	  assert provider != null;
	  this.provider = provider;
  }

  public AlbumCollectionPresenter newInstance() {
    return MembersInjectors.injectMembers(provider, new AlbumCollectionPresenter());
  }

  public static Factory<AlbumCollectionPresenter> create(MembersInjector<AlbumCollectionPresenter> provider) {
	  return new AccountPresenter_Factory(provider);
  }
}
