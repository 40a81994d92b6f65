/*
 * Dagger factory for CommunityDetailPresenter: each get call goes to newInstance, which builds a
 * new presenter and runs the members injector on it, so this factory never reuses an instance. The
 * null assert in the constructor runs only when JVM assertions are enabled.
 */
package com.ralrato.student.community.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CommunityDetailPresenter_Factory implements Factory<CommunityDetailPresenter> {
  private final MembersInjector<CommunityDetailPresenter> membersInjector;

  @Override
  public CommunityDetailPresenter get() {
    return newInstance();
  }

  public CommunityDetailPresenter_Factory(MembersInjector<CommunityDetailPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public CommunityDetailPresenter newInstance() {
    return MembersInjectors.injectMembers(membersInjector, new CommunityDetailPresenter());
  }

  public static Factory<CommunityDetailPresenter> create(MembersInjector<CommunityDetailPresenter> membersInjector) {
    return new CommunityDetailPresenter_Factory(membersInjector);
  }
}
