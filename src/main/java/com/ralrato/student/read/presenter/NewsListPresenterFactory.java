/*
 * A Dagger factory for NewsListPresenter. Each get() builds a new presenter with the no-argument
 * constructor, runs the members injector on it and returns the result, without keeping any
 * instance.
 */
package com.ralrato.student.read.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class NewsListPresenterFactory implements Factory<NewsListPresenter> {
  private final MembersInjector<NewsListPresenter> provider;

  public NewsListPresenterFactory(MembersInjector<NewsListPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public NewsListPresenter get() {
    return createInstance();
  }

  public NewsListPresenter createInstance() {
    return MembersInjectors.injectMembers(provider, new NewsListPresenter());
  }

  public static Factory<NewsListPresenter> create(
      MembersInjector<NewsListPresenter> provider) {
    return new NewsListPresenterFactory(provider);
  }
}
