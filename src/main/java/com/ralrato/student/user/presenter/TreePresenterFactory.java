package com.ralrato.student.user.presenter;

import a.a.e_2;
import a.a.j;
import a.g_2;

/**
 * Injection factory; each get() returns a new TreePresenter via j.a.
 */
public final class TreePresenterFactory implements e_2 {
  private final g_2<TreePresenter> provider;

  public TreePresenterFactory(g_2<TreePresenter> provider) {
    // Enforced only when assertions are enabled.
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public Object get() {
    return newInstance();
  }

  public static e_2<TreePresenter> create(g_2<TreePresenter> provider) {
    return new TreePresenterFactory(provider);
  }

  public TreePresenter newInstance() {
    return j.a(provider, new TreePresenter());
  }
}
