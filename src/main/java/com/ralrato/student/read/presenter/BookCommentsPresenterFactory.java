/*
 * A Dagger factory for BookCommentsPresenter. Each get() builds a fresh presenter with the
 * no-argument constructor and passes it through the members injector before returning it, so no
 * two calls share an instance.
 */
package com.ralrato.student.read.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class BookCommentsPresenterFactory implements Factory<BookCommentsPresenter> {
  private final MembersInjector<BookCommentsPresenter> provider;

  public BookCommentsPresenterFactory(MembersInjector<BookCommentsPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public BookCommentsPresenter get() {
    return createInstance();
  }

  public BookCommentsPresenter createInstance() {
    return MembersInjectors.injectMembers(provider, new BookCommentsPresenter());
  }

  public static Factory<BookCommentsPresenter> create(
      MembersInjector<BookCommentsPresenter> provider) {
    return new BookCommentsPresenterFactory(provider);
  }
}
