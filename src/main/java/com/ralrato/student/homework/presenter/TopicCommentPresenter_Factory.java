/*
 * Dagger factory producing TopicCommentPresenter2: get forwards to newInstance, which constructs a
 * new presenter and applies the stored members injector, so each request for the presenter gets a
 * separate instance.
 */
package com.ralrato.student.homework.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class TopicCommentPresenter_Factory implements Factory<TopicCommentPresenter2> {
  private final MembersInjector<TopicCommentPresenter2> provider;

  public TopicCommentPresenter_Factory(MembersInjector<TopicCommentPresenter2> provider) {
    // The null check is enforced only with assertions enabled.
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public TopicCommentPresenter2 get() {
    return newInstance();
  }

  public static Factory<TopicCommentPresenter2> create(MembersInjector<TopicCommentPresenter2> provider) {
    return new TopicCommentPresenter_Factory(provider);

  }
  public TopicCommentPresenter2 newInstance() {
    return MembersInjectors.injectMembers(provider, new TopicCommentPresenter2());
  }
}
