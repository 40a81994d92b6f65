/*
 * Connects ListenBookActivity to an AlbumListPresenter source. The constructor keeps the Provider,
 * and injectMembers forwards the activity and that Provider to
 * BaseMvpActivityInjector.injectMvpActivity.
 */
package com.ralrato.student.read.listenbook.activity;

import dagger.MembersInjector;
import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.read.listenbook.presenter.AlbumListPresenter;

import javax.inject.Provider;

public final class ListenBookActivity_MembersInjector implements MembersInjector<ListenBookActivity> {
  private final Provider<AlbumListPresenter> presenterProvider;

  public ListenBookActivity_MembersInjector(Provider<AlbumListPresenter> presenterProvider) {
    // Only enforced with assertions enabled; a null provider otherwise reaches the field.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ListenBookActivity> create(Provider<AlbumListPresenter> presenterProvider) {
    return new ListenBookActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ListenBookActivity instance) {
    // Null activities are refused with NullPointerException rather than forwarded.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivityInjector.injectMvpActivity(instance, presenterProvider);
  }
}
