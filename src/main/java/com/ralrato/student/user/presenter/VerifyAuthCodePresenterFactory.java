/*
 * Dagger factory for VerifyAuthCodePresenter. Every get() builds a new presenter through
 * newInstance and passes it to MembersInjectors.injectMembers with the MembersInjector kept from
 * construction.
 */
package com.ralrato.student.user.presenter;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

public final class VerifyAuthCodePresenterFactory implements Factory<VerifyAuthCodePresenter> {
  private final MembersInjector<VerifyAuthCodePresenter> provider;

  public VerifyAuthCodePresenterFactory(MembersInjector<VerifyAuthCodePresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public VerifyAuthCodePresenter get() {
    return newInstance();
  }

  public static Factory<VerifyAuthCodePresenter> create(MembersInjector<VerifyAuthCodePresenter> provider) {
    return new VerifyAuthCodePresenterFactory(provider);
  }

  public VerifyAuthCodePresenter newInstance() {
    return MembersInjectors.injectMembers(provider, new VerifyAuthCodePresenter());
  }
}
