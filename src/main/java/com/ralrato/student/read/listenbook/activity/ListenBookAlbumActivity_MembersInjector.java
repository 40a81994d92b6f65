/*
 * Supplies ListenBookAlbumActivity with an XmPayFavoritePresenter Provider. The Provider is stored
 * once, and every injectMembers call passes the activity plus that Provider to
 * BaseMvpActivityInjector.injectMvpActivity.
 */
package com.ralrato.student.read.listenbook.activity;

import dagger.MembersInjector;
import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.read.listenbook.presenter.XmPayFavoritePresenter;

import javax.inject.Provider;

public final class ListenBookAlbumActivity_MembersInjector
    implements MembersInjector<ListenBookAlbumActivity> {
  private final Provider<XmPayFavoritePresenter> presenterProvider;

  public ListenBookAlbumActivity_MembersInjector(Provider<XmPayFavoritePresenter> presenterProvider) {
    // The assert is skipped unless assertions are enabled, so a null provider can be stored
    // silently.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ListenBookAlbumActivity> create(Provider<XmPayFavoritePresenter> presenterProvider) {
    return new ListenBookAlbumActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ListenBookAlbumActivity instance) {
    // A null activity is refused with NullPointerException before any injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivityInjector.injectMvpActivity(instance, presenterProvider);
  }
}
