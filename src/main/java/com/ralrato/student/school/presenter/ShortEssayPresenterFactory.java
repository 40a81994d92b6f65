package com.ralrato.student.school.presenter;

public final class ShortEssayPresenterFactory implements a.a.e_2 {
  private final a.g_2<ShortEssayPresenter> presenterProvider;

  public ShortEssayPresenterFactory(a.g_2<ShortEssayPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public ShortEssayPresenter createPresenter() {
    return a.a.j.a(presenterProvider, new ShortEssayPresenter());
  }

  public static a.a.e_2<ShortEssayPresenter> create(a.g_2<ShortEssayPresenter> presenterProvider) {
    return new ShortEssayPresenterFactory(presenterProvider);
  }

  @Override
  public Object get() {
    return createPresenter();
  }
}
