/*
 * Hands a CourseTestActivity the QuestionAnswerPresenter provider it holds, through
 * BaseMvpActivityInjector, with create as a static shortcut to the constructor.
 */
package com.ralrato.student.homework.activity;

import dagger.MembersInjector;

import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.homework.presenter.QuestionAnswerPresenter;

import javax.inject.Provider;

public final class CourseTestActivity_MembersInjector implements MembersInjector<CourseTestActivity> {
  private final Provider<QuestionAnswerPresenter> presenterProvider;

  public CourseTestActivity_MembersInjector(Provider<QuestionAnswerPresenter> presenterProvider) {
    // Skipped when assertions are off, in which case null is kept.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CourseTestActivity instance) {
    // A null activity ends the call with a NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // No presenter is obtained here; the provider is forwarded unchanged.
    BaseMvpActivityInjector.injectMvpActivity(instance, presenterProvider);
  }

  public static MembersInjector<CourseTestActivity> create(Provider<QuestionAnswerPresenter> presenterProvider) {
    return new CourseTestActivity_MembersInjector(presenterProvider);
  }
}
