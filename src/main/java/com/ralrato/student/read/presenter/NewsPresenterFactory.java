/*
 * Dagger factory for NewsPresenter: each get builds a new presenter and runs the held members
 * injector on it before returning it.
 */
package com.ralrato.student.read.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class NewsPresenterFactory implements Factory<NewsPresenter> {
  private final MembersInjector<NewsPresenter> newsPresenterMembersInjector;

  public NewsPresenterFactory(MembersInjector<NewsPresenter> newsPresenterMembersInjector) {
    // Checked only when assertions are enabled; otherwise a null injector stays stored until get
    // is called.
    assert newsPresenterMembersInjector != null;
    this.newsPresenterMembersInjector = newsPresenterMembersInjector;
  }

  @Override
  public NewsPresenter get() {
    // A new NewsPresenter is built on every call to get.
    return MembersInjectors.injectMembers(newsPresenterMembersInjector, new NewsPresenter());
  }

  public static Factory<NewsPresenter> create(MembersInjector<NewsPresenter> newsPresenterMembersInjector) {
    return new NewsPresenterFactory(newsPresenterMembersInjector);
  }
}
