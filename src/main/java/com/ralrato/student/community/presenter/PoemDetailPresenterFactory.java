package com.ralrato.student.community.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Creates PoemDetailPresenter objects for injection. Each get goes through newInstance, which
 * builds a new presenter and passes it through the stored members injector before returning it. No
 * presenter is cached or reused.
 */
public final class PoemDetailPresenterFactory implements Factory<PoemDetailPresenter> {
  private final MembersInjector<PoemDetailPresenter> PoemDetailPresenterMembersInjector;

    @Override
    public PoemDetailPresenter get() {
        return newInstance();
    }

    public PoemDetailPresenterFactory(MembersInjector<PoemDetailPresenter> PoemDetailPresenterMembersInjector) {
    // Because this is an assert, it only runs when assertions are enabled in the JVM.
    assert PoemDetailPresenterMembersInjector != null;
    this.PoemDetailPresenterMembersInjector = PoemDetailPresenterMembersInjector;
  }

  public PoemDetailPresenter newInstance() {
    return MembersInjectors.injectMembers(PoemDetailPresenterMembersInjector, new PoemDetailPresenter());
  }

  public static Factory<PoemDetailPresenter> create(MembersInjector<PoemDetailPresenter> PoemDetailPresenterMembersInjector) {
    return new PoemDetailPresenterFactory(PoemDetailPresenterMembersInjector);
  }
}
