/*
 * Dagger factory for BookDanPresenter: each get constructs a new presenter and applies the held
 * members injector to it before returning it.
 */
package com.ralrato.student.read.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class BookDanPresenterFactory implements Factory<BookDanPresenter> {
  private final MembersInjector<BookDanPresenter> bookDanPresenterMembersInjector;

  public BookDanPresenterFactory(MembersInjector<BookDanPresenter> bookDanPresenterMembersInjector) {
    // Checked only when assertions are enabled; otherwise a null injector is kept and the failure
    // shows up on the first get.
    assert bookDanPresenterMembersInjector != null;
    this.bookDanPresenterMembersInjector = bookDanPresenterMembersInjector;
  }

  @Override
  public BookDanPresenter get() {
    // Returns a new presenter on every call; any reuse has to come from whatever scopes this
    // factory.
    return MembersInjectors.injectMembers(bookDanPresenterMembersInjector, new BookDanPresenter());
  }

  public static Factory<BookDanPresenter> create(MembersInjector<BookDanPresenter> bookDanPresenterMembersInjector) {
    return new BookDanPresenterFactory(bookDanPresenterMembersInjector);
  }
}
