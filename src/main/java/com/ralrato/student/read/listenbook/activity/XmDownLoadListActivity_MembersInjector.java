/*
 * Gives an XmDownLoadListActivity its TrackListPresenter source by passing the activity and the
 * stored Provider to BaseMvpActivityInjector.injectMvpActivity whenever injectMembers runs.
 */
package com.ralrato.student.read.listenbook.activity;

import dagger.MembersInjector;
import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.read.presenter.TrackListPresenter;

import javax.inject.Provider;

public final class XmDownLoadListActivity_MembersInjector implements MembersInjector<XmDownLoadListActivity> {
  private final Provider<TrackListPresenter> presenterProvider;

  public XmDownLoadListActivity_MembersInjector(Provider<TrackListPresenter> presenterProvider) {
    // Enforced only when assertions are enabled; otherwise a null provider is stored as is.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<XmDownLoadListActivity> create(Provider<TrackListPresenter> presenterProvider) {
    return new XmDownLoadListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(XmDownLoadListActivity instance) {
    // A null activity is refused with NullPointerException before delegation.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivityInjector.injectMvpActivity(instance, presenterProvider);
  }
}
