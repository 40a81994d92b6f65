/*
 * Dagger factory for TopicDiscussionPresenter that never caches: each get() calls its no-argument
 * constructor and then runs the stored MembersInjector on the new instance. create is just a
 * static wrapper around the constructor, whose null check is an assert and so runs only with
 * assertions enabled.
 */
package com.ralrato.student.homework.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class TopicPresenterFactory implements Factory<TopicDiscussionPresenter> {
  private final MembersInjector<TopicDiscussionPresenter> presenterLazy;

  @Override
  public TopicDiscussionPresenter get() {
    return createPresenter();
  }

  public TopicPresenterFactory(MembersInjector<TopicDiscussionPresenter> presenterLazy) { 
    assert presenterLazy != null;
    this.presenterLazy = presenterLazy;
  }

  public TopicDiscussionPresenter createPresenter() {
    return MembersInjectors.injectMembers(presenterLazy, new TopicDiscussionPresenter());
  }

  public static Factory<TopicDiscussionPresenter> create(MembersInjector<TopicDiscussionPresenter> presenterLazy) { 
    return new TopicPresenterFactory(presenterLazy);
  }
}
