package com.ralrato.student.user.presenter;

import a.a.e_2;
import a.a.j;
import a.g_2;

/**
 * Injection factory building a new TreeReportPresenter on each get().
 */
public final class TreeReportPresenterFactory implements e_2 {
  private final g_2<TreeReportPresenter> provider;

  public TreeReportPresenterFactory(g_2<TreeReportPresenter> provider) {
    // Assertion only; a null provider passes when assertions are off.
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public Object get() {
    return newInstance();
  }

  public static e_2<TreeReportPresenter> create(
      g_2<TreeReportPresenter> provider) {
    return new TreeReportPresenterFactory(provider);
  }

  public TreeReportPresenter newInstance() {
    return j.a(provider, new TreeReportPresenter());
  }
}
