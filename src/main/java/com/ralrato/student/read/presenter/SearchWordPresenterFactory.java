package com.ralrato.student.read.presenter;

import a.g_2;
import a.a.e_2;
import a.a.j;

/**
 * Factory that returns a new SearchWordPresenter per get call, combined with the held g_2 through
 * j.a.
 */
public final class SearchWordPresenterFactory implements e_2 {
  private final g_2<SearchWordPresenter> searchWordPresenterLazy;

  public SearchWordPresenterFactory(g_2<SearchWordPresenter> searchWordPresenterLazy) {
    // Enforced only when assertions are enabled.
    assert searchWordPresenterLazy != null;
    this.searchWordPresenterLazy = searchWordPresenterLazy;
  }

  @Override
  public Object get() {
    return newPresenter() ;
  }

  public SearchWordPresenter newPresenter() {
    return j.a(searchWordPresenterLazy, new SearchWordPresenter());
  }

  public static e_2<SearchWordPresenter> create(g_2<SearchWordPresenter> searchWordPresenterLazy) {
    return new SearchWordPresenterFactory(searchWordPresenterLazy);
  }
}
