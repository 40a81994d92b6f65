/*
 * Dagger factory for FreeRecitationMessagePresenter: get calls newInstance, which builds a new
 * presenter each time and passes it through the members injector before returning it, so no
 * instance is cached here. The null assert on the injector in the constructor applies only when
 * JVM assertions are enabled, and create is the static entry point.
 */
package com.ralrato.student.community.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FreeRecitationMessagePresenter_Factory implements Factory<FreeRecitationMessagePresenter> {
  private final MembersInjector<FreeRecitationMessagePresenter> membersInjector;

  @Override
  public FreeRecitationMessagePresenter get() {
    return newInstance();
  }

  public FreeRecitationMessagePresenter_Factory(MembersInjector<FreeRecitationMessagePresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public FreeRecitationMessagePresenter newInstance() {
    return MembersInjectors.injectMembers(membersInjector, new FreeRecitationMessagePresenter());
  }

  public static Factory<FreeRecitationMessagePresenter> create(
      MembersInjector<FreeRecitationMessagePresenter> membersInjector) {
    return new FreeRecitationMessagePresenter_Factory(membersInjector);
  }
}
