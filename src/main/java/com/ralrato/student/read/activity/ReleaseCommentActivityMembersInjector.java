/*
 * Dagger members injector that gives ReleaseCommentActivity a provider of BookCommentPresenter;
 * after a null check on the activity, injectMembers relies on BaseMvpActivityInjector to do the
 * injection.
 */
package com.ralrato.student.read.activity;

import dagger.MembersInjector;

import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.read.presenter.BookCommentPresenter;

import javax.inject.Provider;

public final class ReleaseCommentActivityMembersInjector implements MembersInjector<ReleaseCommentActivity> {
  /**
   * The field is final and set once in the constructor, so every injection through this injector
   * uses the same provider.
   */
  private final Provider<BookCommentPresenter> presenterProvider;

  public ReleaseCommentActivityMembersInjector(Provider<BookCommentPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ReleaseCommentActivity> create(Provider<BookCommentPresenter> presenterProvider) {
      return new ReleaseCommentActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ReleaseCommentActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivityInjector.injectMvpActivity(instance, presenterProvider);
  }

}
