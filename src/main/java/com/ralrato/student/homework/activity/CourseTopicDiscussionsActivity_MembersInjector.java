/*
 * Gives a CourseTopicDiscussionsActivity its TopicCommentPresenter provider via
 * BaseMvpActivityInjector; this object keeps only that provider, and create and the constructor
 * produce the same result.
 */
package com.ralrato.student.homework.activity;

import dagger.MembersInjector;

import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.homework.presenter.TopicCommentPresenter;

import javax.inject.Provider;

public final class CourseTopicDiscussionsActivity_MembersInjector
    implements MembersInjector<CourseTopicDiscussionsActivity> {
  private final Provider<TopicCommentPresenter> presenterProvider;

  public CourseTopicDiscussionsActivity_MembersInjector(
      Provider<TopicCommentPresenter> presenterProvider) {
    // Without assertions enabled this line does nothing, and null is stored.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CourseTopicDiscussionsActivity instance) {
    // Guarding here means a null activity never reaches BaseMvpActivityInjector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Passes the provider on as is; no presenter is requested in this method.
    BaseMvpActivityInjector.injectMvpActivity(instance, presenterProvider);
  }

  public static MembersInjector<CourseTopicDiscussionsActivity> create(
      Provider<TopicCommentPresenter> presenterProvider) {
    return new CourseTopicDiscussionsActivity_MembersInjector(presenterProvider);
  }
}
