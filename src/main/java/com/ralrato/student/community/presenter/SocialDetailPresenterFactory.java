/*
 * Supplies SocialDetailPresenter instances to Dagger. Each get() constructs a new presenter, runs
 * the stored members injector on it and returns it, so no two calls return the same object.
 */
package com.ralrato.student.community.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SocialDetailPresenterFactory implements Factory<SocialDetailPresenter> {
  private final MembersInjector<SocialDetailPresenter> membersInjector;

  public SocialDetailPresenterFactory(MembersInjector<SocialDetailPresenter> membersInjector) {
    // This guard runs only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public SocialDetailPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new SocialDetailPresenter());
  }

  public static Factory<SocialDetailPresenter> create(MembersInjector<SocialDetailPresenter> membersInjector) {
    return new SocialDetailPresenterFactory(membersInjector);
  }
}
