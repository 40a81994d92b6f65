/*
 * Dagger factory for ReadingNotesPresenter. newInstance builds the presenter with its no-argument
 * constructor and injects members through the stored MembersInjector, and get returns that result.
 * create wraps a given injector. The null assert runs only with assertions enabled.
 */
package com.ralrato.student.user.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ReadingNotesPresenter_Factory implements Factory<ReadingNotesPresenter> {

  @Override
  public ReadingNotesPresenter get() {
    return newInstance();
  }

  private final MembersInjector<ReadingNotesPresenter> provider;

  public ReadingNotesPresenter_Factory(MembersInjector<ReadingNotesPresenter> provider) {
	  assert provider != null;
	  this.provider = provider;
  }

  public ReadingNotesPresenter newInstance() {
    return MembersInjectors.injectMembers(provider, new ReadingNotesPresenter());
  }

  public static Factory<ReadingNotesPresenter> create(MembersInjector<ReadingNotesPresenter> provider) {
	  return new ReadingNotesPresenter_Factory(provider);
  }
}
