package com.ralrato.student.school.presenter;

public final class ReadingComprehensionTypePresenterFactory implements a.a.e_2 {
  private final a.g_2<ReadingComprehensionTypePresenter> presenterProvider;

  public ReadingComprehensionTypePresenterFactory(a.g_2<ReadingComprehensionTypePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public ReadingComprehensionTypePresenter createPresenter() {
    return a.a.j.a(presenterProvider, new ReadingComprehensionTypePresenter());
  }

  public static a.a.e_2<ReadingComprehensionTypePresenter> create(a.g_2<ReadingComprehensionTypePresenter> presenterProvider) {
    return new ReadingComprehensionTypePresenterFactory(presenterProvider);
  }

  @Override
  public Object get() {
    return createPresenter();
  }
}
