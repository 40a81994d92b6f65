/*
 * Dagger factory for TopicDiscussionPresenter: create wraps the members injector, and each get
 * goes through newInstance, which builds a new presenter and injects its members before returning
 * it.
 */
package com.ralrato.student.homework.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class TopicDiscussionPresenter_Factory implements Factory<TopicDiscussionPresenter> {
  private final MembersInjector<TopicDiscussionPresenter> provider;

  public TopicDiscussionPresenter_Factory(MembersInjector<TopicDiscussionPresenter> provider) {
    // This null check runs only when the JVM has assertions enabled.
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public TopicDiscussionPresenter get() {
    return newInstance();
  }

  public static Factory<TopicDiscussionPresenter> create(MembersInjector<TopicDiscussionPresenter> provider) {
    return new TopicDiscussionPresenter_Factory(provider);

  }
  public TopicDiscussionPresenter newInstance() {
    return MembersInjectors.injectMembers(provider, new TopicDiscussionPresenter());
  }
}
