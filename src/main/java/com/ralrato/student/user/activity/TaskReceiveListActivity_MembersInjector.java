/*
 * Supplies TaskReceiveListActivity's members through Dagger. The injector holds a Provider of
 * TaskAwardPresenter, and each injectMembers call passes the activity and that provider to
 * BaseMvpActivityInjector.injectMvpActivity.
 */
package com.ralrato.student.user.activity;

import dagger.MembersInjector;

import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.user.presenter.TaskAwardPresenter;

import javax.inject.Provider;

public final class TaskReceiveListActivity_MembersInjector implements MembersInjector<TaskReceiveListActivity> {
  private final Provider<TaskAwardPresenter> providerProvider;

  public TaskReceiveListActivity_MembersInjector(Provider<TaskAwardPresenter> providerProvider) {
    // The assert checks only when Java assertions are enabled; otherwise a null provider is kept
    // as is.
    assert providerProvider != null;
    this.providerProvider = providerProvider;
  }

  public static MembersInjector<TaskReceiveListActivity> create(Provider<TaskAwardPresenter> providerProvider) {
    return new TaskReceiveListActivity_MembersInjector(providerProvider);
  }

  @Override
  public void injectMembers(TaskReceiveListActivity instance) {
    // A null activity is rejected before anything is handed on.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpActivityInjector.injectMvpActivity(instance, providerProvider);
  }
}
