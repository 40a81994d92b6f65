/*
 * Supplies BookFriendPresenter instances to Dagger. Each get() builds a fresh presenter with its
 * no-argument constructor, applies the stored members injector and returns it, so every call
 * yields a separate instance.
 */
package com.ralrato.student.community.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class BookFriendPresenterFactory implements Factory<BookFriendPresenter> {
  private final MembersInjector<BookFriendPresenter> membersInjector;

  public BookFriendPresenterFactory(MembersInjector<BookFriendPresenter> membersInjector) {
    // The null check takes effect only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public BookFriendPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new BookFriendPresenter());
  }

  public static Factory<BookFriendPresenter> create(MembersInjector<BookFriendPresenter> membersInjector) {
    return new BookFriendPresenterFactory(membersInjector);
  }
}
