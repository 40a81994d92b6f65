/*
 * Injects a CourseDetailActivity by giving BaseMvpActivityInjector the HomeworkDetailPresenter
 * provider this object keeps. The static create and the constructor are interchangeable.
 */
package com.ralrato.student.homework.activity;

import dagger.MembersInjector;

import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.homework.presenter.HomeworkDetailPresenter;

import javax.inject.Provider;

public final class CourseDetailActivity_MembersInjector
    implements MembersInjector<CourseDetailActivity> {
  private final Provider<HomeworkDetailPresenter> presenterProvider;

  public CourseDetailActivity_MembersInjector(Provider<HomeworkDetailPresenter> presenterProvider) {
    // With assertions disabled this check is skipped and null is stored.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CourseDetailActivity instance) {
    // Null activities fail fast with a NullPointerException instead of reaching the base injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Only the provider goes through; get is not called here.
    BaseMvpActivityInjector.injectMvpActivity(instance, presenterProvider);
  }

  public static MembersInjector<CourseDetailActivity> create(
      Provider<HomeworkDetailPresenter> presenterProvider) {
    return new CourseDetailActivity_MembersInjector(presenterProvider);
  }
}
