/*
 * Dagger factory that builds a new TopicListPresenter2 on each get() and runs the supplied
 * MembersInjector on it before returning it. The static create method simply wraps the
 * constructor. The constructor's assert rejects a null injector only when assertions are enabled.
 */
package com.ralrato.student.homework.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class TopicListPresenterFactory2 implements Factory<TopicListPresenter2> {
  private final MembersInjector<TopicListPresenter2> presenterLazy;

  @Override
  public TopicListPresenter2 get() {
    return createPresenter();
  }

  public TopicListPresenterFactory2(MembersInjector<TopicListPresenter2> presenterLazy) { 
    assert presenterLazy != null;
    this.presenterLazy = presenterLazy;
  }

  public TopicListPresenter2 createPresenter() {
    return MembersInjectors.injectMembers(presenterLazy, new TopicListPresenter2());
  }

  public static Factory<TopicListPresenter2> create(MembersInjector<TopicListPresenter2> presenterLazy) { 
    return new TopicListPresenterFactory2(presenterLazy);
  }
}
