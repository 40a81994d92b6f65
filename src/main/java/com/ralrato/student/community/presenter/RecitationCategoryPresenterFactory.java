package com.ralrato.student.community.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Factory for RecitationCategoryPresenter. get calls newInstance, which constructs a presenter
 * with the no-argument constructor and lets the stored members injector fill its injectable
 * members. The same presenter is then returned, so each call yields a new, separately injected
 * object.
 */
public final class RecitationCategoryPresenterFactory implements Factory<RecitationCategoryPresenter> {
  private final MembersInjector<RecitationCategoryPresenter> RecitationCategoryPresenterMembersInjector;

    @Override
    public RecitationCategoryPresenter get() {
        return newInstance();
    }

    public RecitationCategoryPresenterFactory(MembersInjector<RecitationCategoryPresenter> RecitationCategoryPresenterMembersInjector) {
    // The null check is an assert and has no effect unless the runtime enables assertions.
    assert RecitationCategoryPresenterMembersInjector != null;
    this.RecitationCategoryPresenterMembersInjector = RecitationCategoryPresenterMembersInjector;
  }

  public RecitationCategoryPresenter newInstance() {
    return MembersInjectors.injectMembers(RecitationCategoryPresenterMembersInjector, new RecitationCategoryPresenter());
  }

  public static Factory<RecitationCategoryPresenter> create(MembersInjector<RecitationCategoryPresenter> RecitationCategoryPresenterMembersInjector) {
    return new RecitationCategoryPresenterFactory(RecitationCategoryPresenterMembersInjector);
  }
}
