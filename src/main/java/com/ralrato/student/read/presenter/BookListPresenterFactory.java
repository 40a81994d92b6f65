/*
 * Supplies NewsCommentPresenter instances to Dagger. Both get and newPresenter construct a fresh
 * presenter and run the held MembersInjector on it before returning it, so no instance is cached
 * or shared between callers.
 */
package com.ralrato.student.read.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class BookListPresenterFactory implements Factory<NewsCommentPresenter> {
  private final MembersInjector<NewsCommentPresenter> booklistCommentPresenterLazy;

  public BookListPresenterFactory(MembersInjector<NewsCommentPresenter> booklistCommentPresenterLazy) {
    // The assert only checks when the JVM runs with assertions enabled; otherwise a null injector
    // is stored unchecked.
    assert booklistCommentPresenterLazy != null;
    this.booklistCommentPresenterLazy = booklistCommentPresenterLazy;
  }

  @Override
  public NewsCommentPresenter get() {
    return newPresenter();
  }

  public NewsCommentPresenter newPresenter() {
    return MembersInjectors.injectMembers(booklistCommentPresenterLazy, new NewsCommentPresenter());
  }

  public static Factory<NewsCommentPresenter> create(MembersInjector<NewsCommentPresenter> booklistCommentPresenterLazy) {
    return new BookListPresenterFactory(booklistCommentPresenterLazy);
  }
}
