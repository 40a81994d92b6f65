/*
 * Passes an AloudShowActivity its AloudShowPresenter provider through BaseMvpActivityInjector,
 * holding no state besides that single provider.
 */
package com.ralrato.student.homework.activity;

import dagger.MembersInjector;

import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.homework.entity.response.AloudShowPresenter;

import javax.inject.Provider;

public final class AloudShowActivity_MembersInjector implements MembersInjector<AloudShowActivity> {
  private final Provider<AloudShowPresenter> presenterProvider;

  public AloudShowActivity_MembersInjector(Provider<AloudShowPresenter> presenterProvider) {
    // Checked only when assertions are enabled, so a null provider can otherwise be kept.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(AloudShowActivity instance) {
    // Rejects a null activity before any delegation happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is handed over, so no presenter is created here.
    BaseMvpActivityInjector.injectMvpActivity(instance, presenterProvider);
  }

  public static MembersInjector<AloudShowActivity> create(Provider<AloudShowPresenter> presenterProvider) {
    // Same result as calling the constructor directly.
    return new AloudShowActivity_MembersInjector(presenterProvider);
  }
}
