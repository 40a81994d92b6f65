/*
 * Supplies BookFriendMessagePresenter instances to Dagger. Each get() creates a new presenter with
 * its no-argument constructor, runs the stored members injector on it and returns the injected
 * instance, so calls never share a presenter.
 */
package com.ralrato.student.community.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class BookFriendMessagePresenterFactory implements Factory<BookFriendMessagePresenter> {
  private final MembersInjector<BookFriendMessagePresenter> membersInjector;

  public BookFriendMessagePresenterFactory(MembersInjector<BookFriendMessagePresenter> membersInjector) {
    // This null check runs only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public BookFriendMessagePresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new BookFriendMessagePresenter());
  }

  public static Factory<BookFriendMessagePresenter> create(MembersInjector<BookFriendMessagePresenter> membersInjector) {
    return new BookFriendMessagePresenterFactory(membersInjector);
  }
}
