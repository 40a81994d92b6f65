/*
 * Dagger provider for FilterBookPresenter with no caching. Two get calls yield two distinct
 * presenters, each with its own filter-option lists.
 */
package com.ralrato.student.read.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Factory that returns a new FilterBookPresenter per get call, combined with the held MembersInjector through
 * MembersInjectors.injectMembers.
 */
public final class FilterBookPresenterFactory implements Factory<FilterBookPresenter> {
  private final MembersInjector<FilterBookPresenter> filterBookPresenterLazy;

  public FilterBookPresenterFactory(MembersInjector<FilterBookPresenter> filterBookPresenterLazy) {
    // Enforced only with assertions enabled; without them a null injector is accepted here.
    assert filterBookPresenterLazy != null;
    this.filterBookPresenterLazy = filterBookPresenterLazy;
  }

  @Override
  public FilterBookPresenter get() {
    return newPresenter() ;
  }

  public FilterBookPresenter newPresenter() {
    return MembersInjectors.injectMembers(filterBookPresenterLazy, new FilterBookPresenter());
  }

  /**
   * Static entry point that wraps the injector in a new factory, the same as calling the
   * constructor directly.
   */
  public static Factory<FilterBookPresenter> create(MembersInjector<FilterBookPresenter> filterBookPresenterLazy) {
    return new FilterBookPresenterFactory(filterBookPresenterLazy);
  }
}
