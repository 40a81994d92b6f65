/*
 * Dagger factory for CommunityHomePresenter: get delegates to newInstance, which constructs a new
 * presenter on every call and runs the members injector on it. The constructor's null assert takes
 * effect only with JVM assertions enabled, and create is the static way to build the factory.
 */
package com.ralrato.student.community.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CommunityHomePresenter_Factory implements Factory<CommunityHomePresenter> {
  private final MembersInjector<CommunityHomePresenter> membersInjector;

  @Override
  public CommunityHomePresenter get() {
    return newInstance();
  }

  public CommunityHomePresenter_Factory(MembersInjector<CommunityHomePresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public CommunityHomePresenter newInstance() {
    return MembersInjectors.injectMembers(membersInjector, new CommunityHomePresenter());
  }

  public static Factory<CommunityHomePresenter> create(MembersInjector<CommunityHomePresenter> membersInjector) {
    return new CommunityHomePresenter_Factory(membersInjector);
  }
}
