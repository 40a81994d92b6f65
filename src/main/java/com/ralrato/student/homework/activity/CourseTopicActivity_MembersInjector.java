/*
 * Injects a CourseTopicActivity by forwarding its single TopicListPresenter provider to
 * BaseMvpActivityInjector; create returns a new instance built the same way.
 */
package com.ralrato.student.homework.activity;

import dagger.MembersInjector;

import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.homework.presenter.TopicListPresenter;

import javax.inject.Provider;

public final class CourseTopicActivity_MembersInjector implements MembersInjector<CourseTopicActivity> {
  private final Provider<TopicListPresenter> presenterProvider;

  public CourseTopicActivity_MembersInjector(Provider<TopicListPresenter> presenterProvider) {
    // Only enforced with assertions enabled, so a null provider may still be stored.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CourseTopicActivity instance) {
    // Stops null activities before delegation.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider, not a presenter, is what the base injector receives.
    BaseMvpActivityInjector.injectMvpActivity(instance, presenterProvider);
  }

  public static MembersInjector<CourseTopicActivity> create(
      Provider<TopicListPresenter> presenterProvider) {
    return new CourseTopicActivity_MembersInjector(presenterProvider);
  }
}
