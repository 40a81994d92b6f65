/*
 * Dagger factory for BookCommentPresenter2: each get builds a new presenter with its no-argument
 * constructor and runs the held members injector on it before returning it.
 */
package com.ralrato.student.read.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class BookCommentPresenterFactory2 implements Factory<BookCommentPresenter2> {
  private final MembersInjector<BookCommentPresenter2> bookCommentPresenter2MembersInjector;

  public BookCommentPresenterFactory2(MembersInjector<BookCommentPresenter2> bookCommentPresenter2MembersInjector) {
    // The assert only runs when Java assertions are enabled; otherwise a null injector is stored
    // and fails later in get.
    assert bookCommentPresenter2MembersInjector != null;
    this.bookCommentPresenter2MembersInjector = bookCommentPresenter2MembersInjector;
  }

  @Override
  public BookCommentPresenter2 get() {
    // A new instance on every call, so any scoping or reuse must come from the component that
    // calls this factory.
    return MembersInjectors.injectMembers(bookCommentPresenter2MembersInjector, new BookCommentPresenter2());
  }

  /**
   * Static entry point that wraps the injector in a new factory, equal to calling the constructor.
   */
  public static Factory<BookCommentPresenter2> create(MembersInjector<BookCommentPresenter2> bookCommentPresenter2MembersInjector) {
    return new BookCommentPresenterFactory2(bookCommentPresenter2MembersInjector);
  }
}
