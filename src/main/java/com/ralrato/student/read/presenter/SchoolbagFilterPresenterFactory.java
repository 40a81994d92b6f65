package com.ralrato.student.read.presenter;

import a.g_2;
import a.a.e_2;
import a.a.j;

/**
 * Factory that builds a new SchoolbagFilterPresenter per get call and passes it with the held g_2
 * to j.a.
 */
public final class SchoolbagFilterPresenterFactory implements e_2 {
  private final g_2<SchoolbagFilterPresenter> schoolbagFilterPresenterLazy;

  public SchoolbagFilterPresenterFactory(g_2<SchoolbagFilterPresenter> schoolbagFilterPresenterLazy) {
    // Enforced only when assertions are enabled.
    assert schoolbagFilterPresenterLazy != null;
    this.schoolbagFilterPresenterLazy = schoolbagFilterPresenterLazy;
  }

  @Override
  public Object get() {
    return newPresenter() ;
  }

  public SchoolbagFilterPresenter newPresenter() {
    return j.a(schoolbagFilterPresenterLazy, new SchoolbagFilterPresenter());
  }

  public static e_2<SchoolbagFilterPresenter> create(g_2<SchoolbagFilterPresenter> schoolbagFilterPresenterLazy) {
    return new SchoolbagFilterPresenterFactory(schoolbagFilterPresenterLazy);
  }
}
