/*
 * Gives a TopicListActivity its TopicListPresenter2 provider via BaseMvpActivityInjector, with
 * create as a static route to the constructor.
 */
package com.ralrato.student.homework.activity;

import dagger.MembersInjector;

import com.ralrato.student.base.BaseMvpActivityInjector;
import com.ralrato.student.homework.presenter.TopicListPresenter2;

import javax.inject.Provider;

public final class TopicListActivity_MembersInjector implements MembersInjector<TopicListActivity> {
  private final Provider<TopicListPresenter2> presenterProvider;

  public TopicListActivity_MembersInjector(Provider<TopicListPresenter2> presenterProvider) {
    // Checked only when assertions are on, so a null provider can otherwise be stored.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(TopicListActivity instance) {
    // Throws before delegation if the activity is null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Only the provider is passed on; no presenter is made here.
    BaseMvpActivityInjector.injectMvpActivity(instance, presenterProvider);
  }

  public static MembersInjector<TopicListActivity> create(
      Provider<TopicListPresenter2> presenterProvider) {
    return new TopicListActivity_MembersInjector(presenterProvider);
  }
}
