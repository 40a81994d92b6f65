package com.ralrato.student.community.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Yields SearchRecitePresenter instances for injection. get delegates to newInstance, which
 * creates a presenter and runs the kept members injector on it. It returns that object, so each
 * request for a presenter produces a fresh one.
 */
public final class SearchRecitePresenterFactory implements Factory<SearchRecitePresenter> {
  private final MembersInjector<SearchRecitePresenter> SearchRecitePresenterMembersInjector;

    @Override
    public SearchRecitePresenter get() {
        return newInstance();
    }

    public SearchRecitePresenterFactory(MembersInjector<SearchRecitePresenter> SearchRecitePresenterMembersInjector) {
    // Since this is an assert, a null argument is caught here only when assertions are enabled.
    assert SearchRecitePresenterMembersInjector != null;
    this.SearchRecitePresenterMembersInjector = SearchRecitePresenterMembersInjector;
  }

  public SearchRecitePresenter newInstance() {
    return MembersInjectors.injectMembers(SearchRecitePresenterMembersInjector, new SearchRecitePresenter());
  }

  public static Factory<SearchRecitePresenter> create(MembersInjector<SearchRecitePresenter> SearchRecitePresenterMembersInjector) {
    return new SearchRecitePresenterFactory(SearchRecitePresenterMembersInjector);
  }
}
