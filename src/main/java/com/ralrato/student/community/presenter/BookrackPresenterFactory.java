/*
 * Supplies BookrackPresenter instances. Each get call builds a new presenter through its
 * no-argument constructor and runs the stored members injector on it before returning it, so no
 * instance is shared between calls.
 */
package com.ralrato.student.community.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class BookrackPresenterFactory implements Factory<BookrackPresenter> {
  private final MembersInjector<BookrackPresenter> BookrackPresenterMembersInjector;

    @Override
    public BookrackPresenter get() {
        return newInstance();
    }

    public BookrackPresenterFactory(MembersInjector<BookrackPresenter> BookrackPresenterMembersInjector) {
    // This null check is an assert, so it runs only when the JVM has assertions enabled.
    assert BookrackPresenterMembersInjector != null;
    this.BookrackPresenterMembersInjector = BookrackPresenterMembersInjector;
  }

  public BookrackPresenter newInstance() {
    return MembersInjectors.injectMembers(BookrackPresenterMembersInjector, new BookrackPresenter());
  }

  public static Factory<BookrackPresenter> create(MembersInjector<BookrackPresenter> BookrackPresenterMembersInjector) {
    return new BookrackPresenterFactory(BookrackPresenterMembersInjector);
  }
}
