/*
 * Dagger provider for SearchWordPresenter with no caching. Every get returns a newly built
 * presenter after the held injector has run on it.
 */
package com.ralrato.student.read.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Factory that returns a new SearchWordPresenter per get call, combined with the held MembersInjector through
 * MembersInjectors.injectMembers.
 */
public final class SearchWordPresenterFactory implements Factory<SearchWordPresenter> {
  private final MembersInjector<SearchWordPresenter> searchWordPresenterLazy;

  public SearchWordPresenterFactory(MembersInjector<SearchWordPresenter> searchWordPresenterLazy) {
    // Enforced only under enabled assertions; without them a null injector is accepted.
    assert searchWordPresenterLazy != null;
    this.searchWordPresenterLazy = searchWordPresenterLazy;
  }

  @Override
  public SearchWordPresenter get() {
    return newPresenter() ;
  }

  public SearchWordPresenter newPresenter() {
    return MembersInjectors.injectMembers(searchWordPresenterLazy, new SearchWordPresenter());
  }

  /**
   * Static creation point that wraps the injector in a new factory instance.
   */
  public static Factory<SearchWordPresenter> create(MembersInjector<SearchWordPresenter> searchWordPresenterLazy) {
    return new SearchWordPresenterFactory(searchWordPresenterLazy);
  }
}
