/*
 * Dagger factory that builds LessonReportPresenter: get delegates to newInstance, which constructs
 * a fresh presenter and runs the stored members injector over it, so each get call yields a new
 * instance.
 */
package com.ralrato.student.homework.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class LessonReportPresenter_Factory implements Factory<LessonReportPresenter> {
  private final MembersInjector<LessonReportPresenter> provider;

  public LessonReportPresenter_Factory(MembersInjector<LessonReportPresenter> provider) {
    // The assert only fires when the JVM runs with assertions enabled.
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public LessonReportPresenter get() {
    return newInstance();
  }

  public static Factory<LessonReportPresenter> create(MembersInjector<LessonReportPresenter> provider) {
    return new LessonReportPresenter_Factory(provider);

  }
  public LessonReportPresenter newInstance() {
    return MembersInjectors.injectMembers(provider, new LessonReportPresenter());
  }
}
