/*
 * Lets Dagger obtain SchoolbagFilterPresenter through the static create method, which wraps the
 * given injector. Nothing is cached, so every get returns a separate presenter.
 */
package com.ralrato.student.read.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Factory that builds a new SchoolbagFilterPresenter per get call and passes it with the held MembersInjector
 * to MembersInjectors.injectMembers.
 */
public final class SchoolbagFilterPresenterFactory implements Factory<SchoolbagFilterPresenter> {
  private final MembersInjector<SchoolbagFilterPresenter> schoolbagFilterPresenterLazy;

  public SchoolbagFilterPresenterFactory(MembersInjector<SchoolbagFilterPresenter> schoolbagFilterPresenterLazy) {
    // This null check runs only when assertions are enabled at runtime; otherwise a null injector
    // is stored.
    assert schoolbagFilterPresenterLazy != null;
    this.schoolbagFilterPresenterLazy = schoolbagFilterPresenterLazy;
  }

  @Override
  public SchoolbagFilterPresenter get() {
    // Delegates to newPresenter, so both entry points build and inject the presenter the same way.
    return newPresenter() ;
  }

  public SchoolbagFilterPresenter newPresenter() {
    return MembersInjectors.injectMembers(schoolbagFilterPresenterLazy, new SchoolbagFilterPresenter());
  }

  public static Factory<SchoolbagFilterPresenter> create(MembersInjector<SchoolbagFilterPresenter> schoolbagFilterPresenterLazy) {
    return new SchoolbagFilterPresenterFactory(schoolbagFilterPresenterLazy);
  }
}
