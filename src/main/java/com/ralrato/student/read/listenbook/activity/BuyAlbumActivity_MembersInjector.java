/*
 * Hands a BuyALbumActivity and a Provider of XmPayPresenter to
 * BaseMvpActivityInjector.injectMvpActivity on each injectMembers call; create is a static factory
 * equal to calling the constructor.
 */
package com.ralrato.student.read.listenbook.activity;

import dagger.MembersInjector;
import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.read.listenbook.presenter.XmPayPresenter;

import javax.inject.Provider;

public final class BuyAlbumActivity_MembersInjector implements MembersInjector<BuyALbumActivity> {
  private final Provider<XmPayPresenter> presenterProvider;

  public BuyAlbumActivity_MembersInjector(Provider<XmPayPresenter> presenterProvider) {
    // Checked only when assertions are enabled; otherwise a null provider is kept as given.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BuyALbumActivity> create(Provider<XmPayPresenter> presenterProvider) {
    return new BuyAlbumActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BuyALbumActivity instance) {
    // Rejects a null activity with NullPointerException instead of forwarding it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivityInjector.injectMvpActivity(instance, presenterProvider);
  }
}
