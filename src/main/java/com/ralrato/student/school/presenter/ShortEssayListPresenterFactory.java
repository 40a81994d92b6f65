package com.ralrato.student.school.presenter;

public final class ShortEssayListPresenterFactory implements a.a.e_2 {
  private final a.g_2<ShortEssayListPresenter> presenterProvider;

  public ShortEssayListPresenterFactory(a.g_2<ShortEssayListPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public ShortEssayListPresenter createPresenter() {
    return a.a.j.a(presenterProvider, new ShortEssayListPresenter());
  }

  public static a.a.e_2<ShortEssayListPresenter> create(a.g_2<ShortEssayListPresenter> presenterProvider) {
    return new ShortEssayListPresenterFactory(presenterProvider);
  }

  @Override
  public Object get() {
    return createPresenter();
  }
}
