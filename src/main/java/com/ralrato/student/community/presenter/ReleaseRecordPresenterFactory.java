package com.ralrato.student.community.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds ReleaseRecordPresenter objects. Every get call reaches newInstance, which creates a
 * presenter through its empty constructor and runs the saved members injector over it before
 * returning it. Callers therefore never share an instance through this factory.
 */
public final class ReleaseRecordPresenterFactory implements Factory<ReleaseRecordPresenter> {
  private final MembersInjector<ReleaseRecordPresenter> ReleaseRecordPresenterMembersInjector;

    @Override
    public ReleaseRecordPresenter get() {
        return newInstance();
    }

    public ReleaseRecordPresenterFactory(MembersInjector<ReleaseRecordPresenter> ReleaseRecordPresenterMembersInjector) {
    // This assert-based null check executes only when Java assertions are enabled.
    assert ReleaseRecordPresenterMembersInjector != null;
    this.ReleaseRecordPresenterMembersInjector = ReleaseRecordPresenterMembersInjector;
  }

  public ReleaseRecordPresenter newInstance() {
    return MembersInjectors.injectMembers(ReleaseRecordPresenterMembersInjector, new ReleaseRecordPresenter());
  }

  public static Factory<ReleaseRecordPresenter> create(MembersInjector<ReleaseRecordPresenter> ReleaseRecordPresenterMembersInjector) {
    return new ReleaseRecordPresenterFactory(ReleaseRecordPresenterMembersInjector);
  }
}
