/*
 * Dagger factory for SignPresenter. newInstance creates the presenter and runs the stored
 * MembersInjector on it, and get returns that instance. create wraps an injector. The null assert
 * only fires with assertions enabled.
 */
package com.ralrato.student.user.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SignPresenter_Factory implements Factory<SignPresenter> {

  @Override
  public SignPresenter get() {
    return newInstance();
  }

  private final MembersInjector<SignPresenter> provider;

  public SignPresenter_Factory(MembersInjector<SignPresenter> provider) {
	  assert provider != null;
	  this.provider = provider;
  }

  public SignPresenter newInstance() {
    return MembersInjectors.injectMembers(provider, new SignPresenter());
  }

  public static Factory<SignPresenter> create(MembersInjector<SignPresenter> provider) {
	  return new SignPresenter_Factory(provider);
  }
}
