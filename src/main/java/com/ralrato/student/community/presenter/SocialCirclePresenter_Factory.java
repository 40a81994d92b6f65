/*
 * Lets Dagger supply SocialCirclePresenter instances: the static create method wraps a members
 * injector in this factory, and get delegates to createPresenter for each instance.
 */
package com.ralrato.student.community.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Factory whose get() always returns a freshly built presenter after passing it and
 * presenterProvider to MembersInjectors.injectMembers.
 */
public final class SocialCirclePresenter_Factory implements Factory {
  private final MembersInjector<SocialCirclePresenter> presenterProvider;

  public SocialCirclePresenter_Factory(MembersInjector<SocialCirclePresenter> presenterProvider) {
    // Java's assert only fires when assertions are enabled; without them a null injector is stored
    // unchecked.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public Object get() {
    return createPresenter();
  }

  public SocialCirclePresenter createPresenter() {
    return MembersInjectors.injectMembers(presenterProvider, new SocialCirclePresenter());
  }

  public static Factory<SocialCirclePresenter> create(MembersInjector<SocialCirclePresenter> presenterProvider) {
    return new SocialCirclePresenter_Factory(presenterProvider);
  }
}
