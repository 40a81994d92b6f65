/*
 * A Dagger factory for RecommendBooksPresenter. Every get() creates a presenter with the
 * no-argument constructor, hands it to MembersInjectors.injectMembers with the stored injector and
 * returns it. Nothing is cached between calls, so each caller gets its own instance.
 */
package com.ralrato.student.read.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class RecommendBooksPresenterFactory implements Factory<RecommendBooksPresenter> {
  private final MembersInjector<RecommendBooksPresenter> provider;

  public RecommendBooksPresenterFactory(MembersInjector<RecommendBooksPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public RecommendBooksPresenter get() {
    return createInstance();
  }

  public RecommendBooksPresenter createInstance() {
    return MembersInjectors.injectMembers(provider, new RecommendBooksPresenter());
  }

  public static Factory<RecommendBooksPresenter> create(
      MembersInjector<RecommendBooksPresenter> provider) {
    return new RecommendBooksPresenterFactory(provider);
  }
}
