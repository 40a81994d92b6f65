package com.ralrato.student.community.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Provides CircleMessagePresenter objects on demand. get delegates to newInstance, which
 * constructs a fresh presenter and runs the held members injector on it. Every call therefore
 * returns a distinct, injected instance.
 */
public final class CircleMessagePresenterFactory implements Factory<CircleMessagePresenter> {
  private final MembersInjector<CircleMessagePresenter> CircleMessagePresenterMembersInjector;

    @Override
    public CircleMessagePresenter get() {
        return newInstance();
    }

    public CircleMessagePresenterFactory(MembersInjector<CircleMessagePresenter> CircleMessagePresenterMembersInjector) {
    // This guard is a Java assert, so it is skipped unless assertions are switched on at runtime.
    assert CircleMessagePresenterMembersInjector != null;
    this.CircleMessagePresenterMembersInjector = CircleMessagePresenterMembersInjector;
  }

  public CircleMessagePresenter newInstance() {
    return MembersInjectors.injectMembers(CircleMessagePresenterMembersInjector, new CircleMessagePresenter());
  }

  public static Factory<CircleMessagePresenter> create(MembersInjector<CircleMessagePresenter> CircleMessagePresenterMembersInjector) {
    return new CircleMessagePresenterFactory(CircleMessagePresenterMembersInjector);
  }
}
