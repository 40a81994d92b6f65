package com.ralrato.student.community.presenter;

import a.g_2;
import a.a.e_2;
import a.a.j;

/**
 * Factory whose get() always returns a freshly built presenter after passing it and
 * presenterProvider to j.a.
 */
public final class SocialCirclePresenter_Factory implements e_2 {
  private final g_2<SocialCirclePresenter> presenterProvider;

  public SocialCirclePresenter_Factory(g_2<SocialCirclePresenter> presenterProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider is stored
    // without complaint.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public Object get() {
    // Returns Object, so callers must cast to SocialCirclePresenter.
    return createPresenter();
  }

  public SocialCirclePresenter createPresenter() {
    // A new presenter is made on every call; nothing is cached here.
    return j.a(presenterProvider, new SocialCirclePresenter());
  }

  public static e_2<SocialCirclePresenter> create(g_2<SocialCirclePresenter> presenterProvider) {
    return new SocialCirclePresenter_Factory(presenterProvider);
  }
}
