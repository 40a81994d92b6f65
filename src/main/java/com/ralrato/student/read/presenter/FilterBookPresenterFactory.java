package com.ralrato.student.read.presenter;

import a.g_2;
import a.a.e_2;
import a.a.j;

/**
 * Factory that returns a new FilterBookPresenter per get call, combined with the held g_2 through
 * j.a.
 */
public final class FilterBookPresenterFactory implements e_2 {
  private final g_2<FilterBookPresenter> filterBookPresenterLazy;

  public FilterBookPresenterFactory(g_2<FilterBookPresenter> filterBookPresenterLazy) {
    // Enforced only when assertions are enabled.
    assert filterBookPresenterLazy != null;
    this.filterBookPresenterLazy = filterBookPresenterLazy;
  }

  @Override
  public Object get() {
    return newPresenter() ;
  }

  public FilterBookPresenter newPresenter() {
    return j.a(filterBookPresenterLazy, new FilterBookPresenter());
  }

  public static e_2<FilterBookPresenter> create(g_2<FilterBookPresenter> filterBookPresenterLazy) {
    return new FilterBookPresenterFactory(filterBookPresenterLazy);
  }
}
