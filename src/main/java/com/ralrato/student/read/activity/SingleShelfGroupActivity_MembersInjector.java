/*
 * Gives SingleShelfGroupActivity its BookshelfPresenter. create or the constructor stores the
 * presenter provider, and each injectMembers call passes the activity and that provider to
 * BaseMvpActivityInjector.injectMvpActivity, which performs the injection.
 */
package com.ralrato.student.read.activity;

import dagger.MembersInjector;

import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.read.presenter.BookshelfPresenter;

import javax.inject.Provider;

/**
 * Injects BookshelfPresenter into SingleShelfGroupActivity through the shared base injector.
 */
public final class SingleShelfGroupActivity_MembersInjector implements MembersInjector<SingleShelfGroupActivity> {
  /**
   * Kept for the injector's whole life and handed on as a provider, not as a ready presenter.
   */
  private final Provider<BookshelfPresenter> presenterProvider;

  public SingleShelfGroupActivity_MembersInjector(Provider<BookshelfPresenter> presenterProvider) {
    // This assert runs only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SingleShelfGroupActivity> create(Provider<BookshelfPresenter> presenterProvider) {
      return new SingleShelfGroupActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SingleShelfGroupActivity instance) {
    // Checked here so a null target fails with its own message before the base injector is
    // reached.
    if (instance == null) {
      // A null instance fails before injection.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivityInjector.injectMvpActivity(instance, presenterProvider);
  }

}
