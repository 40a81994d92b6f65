package com.ralrato.student.read.presenter;

import a.g_2;
import a.a.e_2;
import a.a.j;

/**
 * Despite its name, this factory builds NewsCommentPresenter instances, a new one on each get
 * call.
 */
public final class BookListPresenterFactory implements e_2 {
  private final g_2<NewsCommentPresenter> booklistCommentPresenterLazy;

  public BookListPresenterFactory(g_2<NewsCommentPresenter> booklistCommentPresenterLazy) {
    // Enforced only when assertions are enabled.
    assert booklistCommentPresenterLazy != null;
    this.booklistCommentPresenterLazy = booklistCommentPresenterLazy;
  }

  @Override
  public Object get() {
    return newPresenter();
  }

  public NewsCommentPresenter newPresenter() {
    return j.a(booklistCommentPresenterLazy, new NewsCommentPresenter());
  }

  public static e_2<NewsCommentPresenter> create(g_2<NewsCommentPresenter> booklistCommentPresenterLazy) {
    return new BookListPresenterFactory(booklistCommentPresenterLazy);
  }
}
