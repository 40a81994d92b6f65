/*
 * Injects a TopicDiscussionsActivity by handing its single TopicDiscussionPresenter provider to
 * BaseMvpActivityInjector; create builds the same injector the constructor does.
 */
package com.ralrato.student.homework.activity;

import dagger.MembersInjector;

import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.homework.presenter.TopicDiscussionPresenter;

import javax.inject.Provider;

public final class TopicDiscussionsActivity_MembersInjector
    implements MembersInjector<TopicDiscussionsActivity> {
  private final Provider<TopicDiscussionPresenter> presenterProvider;

  public TopicDiscussionsActivity_MembersInjector(
      Provider<TopicDiscussionPresenter> presenterProvider) {
    // With assertions disabled this guard is skipped and null is stored.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(TopicDiscussionsActivity instance) {
    // A null activity ends the call here with a NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base injector receives the provider itself; get is not called here.
    BaseMvpActivityInjector.injectMvpActivity(instance, presenterProvider);
  }

  public static MembersInjector<TopicDiscussionsActivity> create(
      Provider<TopicDiscussionPresenter> presenterProvider) {
    return new TopicDiscussionsActivity_MembersInjector(presenterProvider);
  }
}
