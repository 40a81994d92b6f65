/*
 * Supplies an AlbumSearchDetailActivity with its AlbumSearchPresenter source. The Provider is
 * captured once at construction, and each injectMembers call passes the activity together with
 * that Provider to BaseMvpActivityInjector.injectMvpActivity.
 */
package com.ralrato.student.read.listenbook.activity;

import dagger.MembersInjector;
import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.read.listenbook.presenter.AlbumSearchPresenter;

import javax.inject.Provider;

public final class AlbumSearchDetailActivity_MembersInjector
    implements MembersInjector<AlbumSearchDetailActivity> {
  private final Provider<AlbumSearchPresenter> presenterProvider;

  public AlbumSearchDetailActivity_MembersInjector(Provider<AlbumSearchPresenter> presenterProvider) {
    // The assert only runs when assertions are enabled, so otherwise a null provider is stored
    // unchecked.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AlbumSearchDetailActivity> create(Provider<AlbumSearchPresenter> presenterProvider) {
    return new AlbumSearchDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AlbumSearchDetailActivity instance) {
    // A null activity fails fast with NullPointerException before anything is handed on.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivityInjector.injectMvpActivity(instance, presenterProvider);
  }
}
