/*
 * Dagger members injector for MyVoiceActivity: create captures an AlbumCollectionPresenter
 * provider, and injectMembers passes it to BaseMvpActivityInjector with the activity.
 */
package com.ralrato.student.user.activity;

import dagger.MembersInjector;

import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.user.presenter.AlbumCollectionPresenter;

import javax.inject.Provider;

public final class MyVoiceActivityInjector implements MembersInjector<MyVoiceActivity> {
  private final Provider<AlbumCollectionPresenter> presenterProvider;

  public MyVoiceActivityInjector(Provider<AlbumCollectionPresenter> presenterProvider) {
    // Checked only when the JVM runs with assertions enabled; otherwise null is stored.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyVoiceActivity> create(Provider<AlbumCollectionPresenter> presenterProvider) {
    return new MyVoiceActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyVoiceActivity instance) {
    // A null activity is rejected before the base injector is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivityInjector.injectMvpActivity(instance, presenterProvider);
  }
}
