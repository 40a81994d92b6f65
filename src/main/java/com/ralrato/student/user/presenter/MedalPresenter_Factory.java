/*
 * Dagger factory for MedalPresenter. get calls newInstance, which builds the presenter with its
 * no-argument constructor and runs the stored MembersInjector on it. create wraps the injector.
 * The null assert only runs when assertions are enabled.
 */
package com.ralrato.student.user.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MedalPresenter_Factory implements Factory<MedalPresenter> {

  @Override
  public MedalPresenter get() {
    return newInstance();
  }

  private final MembersInjector<MedalPresenter> provider;

  public MedalPresenter_Factory(MembersInjector<MedalPresenter> provider) {
	  assert provider != null;
	  this.provider = provider;
  }

  public MedalPresenter newInstance() {
    return MembersInjectors.injectMembers(provider, new MedalPresenter());
  }

  public static Factory<MedalPresenter> create(MembersInjector<MedalPresenter> provider) {
	  return new MedalPresenter_Factory(provider);
  }
}
