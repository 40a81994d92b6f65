/*
 * Gives a CourseEvaluationReleaseAndDetailActivity its LessonCommentEditPresenter provider via
 * BaseMvpActivityInjector, storing nothing but that provider. create just wraps the constructor.
 */
package com.ralrato.student.homework.activity;

import dagger.MembersInjector;

import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.homework.presenter.LessonCommentEditPresenter;

import javax.inject.Provider;

public final class CourseEvaluationReleaseAndDetailActivity_MembersInjector
    implements MembersInjector<CourseEvaluationReleaseAndDetailActivity> {
  private final Provider<LessonCommentEditPresenter> presenterProvider;

  public CourseEvaluationReleaseAndDetailActivity_MembersInjector(
      Provider<LessonCommentEditPresenter> presenterProvider) {
    // This guard depends on assertions being enabled; otherwise a null provider passes.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CourseEvaluationReleaseAndDetailActivity instance) {
    // The null check comes first, so the base injector never sees a null activity.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Passes the provider rather than a presenter, leaving when get is called to the base
    // injector.
    BaseMvpActivityInjector.injectMvpActivity(instance, presenterProvider);
  }

  public static MembersInjector<CourseEvaluationReleaseAndDetailActivity> create(
      Provider<LessonCommentEditPresenter> presenterProvider) {
    return new CourseEvaluationReleaseAndDetailActivity_MembersInjector(presenterProvider);
  }
}
