package com.ralrato.student.user.presenter;

import a.a.e_2;
import a.a.j;
import a.g_2;

/**
 * Injection factory creating a new TreeLogPresenter on every get().
 */
public final class TreeLogPresenterFactory implements e_2 {
  private final g_2<TreeLogPresenter> provider;

  public TreeLogPresenterFactory(g_2<TreeLogPresenter> provider) {
    // Checked only with assertions on.
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public Object get() {
    return newInstance();
  }

  public static e_2<TreeLogPresenter> create(
      g_2<TreeLogPresenter> provider) {
    return new TreeLogPresenterFactory(provider);
  }

  public TreeLogPresenter newInstance() {
    return j.a(provider, new TreeLogPresenter());
  }
}
