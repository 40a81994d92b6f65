/*
 * Dagger factory for CommunityPresenter: each get() builds a fresh instance with new and passes it
 * through the members injector.
 */
package com.ralrato.student.community.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CommunityPresenter_Factory implements Factory<CommunityPresenter> {
  private final MembersInjector<CommunityPresenter> communityPresenterMembersInjector;

  public CommunityPresenter_Factory(
      MembersInjector<CommunityPresenter> communityPresenterMembersInjector) {
    // Runs only when JVM assertions are enabled; otherwise a null injector is accepted here.
    assert communityPresenterMembersInjector != null;
    this.communityPresenterMembersInjector = communityPresenterMembersInjector;
  }

  @Override
  public CommunityPresenter get() {
    // injectMembers runs the injector on the new instance and returns it.
    return MembersInjectors.injectMembers(
        communityPresenterMembersInjector, new CommunityPresenter());
  }

  public static Factory<CommunityPresenter> create(
      MembersInjector<CommunityPresenter> communityPresenterMembersInjector) {
    return new CommunityPresenter_Factory(communityPresenterMembersInjector);
  }
}
