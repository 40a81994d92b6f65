/*
 * Supplies PayPresenter instances to Dagger. The constructor keeps the MembersInjector that
 * newInstance later applies, and the static create method simply calls that constructor.
 */
package com.ralrato.student.user.presenter;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

/**
 * Injection factory: get() builds a new PayPresenter on every call, via MembersInjectors.injectMembers with the provider.
 */
public final class PayPresenterFactory implements Factory<PayPresenter> {
  private final MembersInjector<PayPresenter> provider;

  public PayPresenterFactory(MembersInjector<PayPresenter> provider) {
    // Assertions are off unless the JVM enables them, so this null check usually does not run.
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public PayPresenter get() {
    return newInstance();
  }

  public static Factory<PayPresenter> create(MembersInjector<PayPresenter> provider) {
    return new PayPresenterFactory(provider);
  }

  public PayPresenter newInstance() {
    return MembersInjectors.injectMembers(provider, new PayPresenter());
  }
}
