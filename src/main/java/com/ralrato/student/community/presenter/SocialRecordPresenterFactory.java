/*
 * Makes SocialRecordPresenter objects for Dagger. get() and newInstance both construct a new
 * presenter and run the stored MembersInjector on it, so each call yields a separate instance.
 */
package com.ralrato.student.community.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SocialRecordPresenterFactory implements Factory<SocialRecordPresenter> {
  private final MembersInjector<SocialRecordPresenter> provider;

  /**
   * This null check is an assert and has no effect when assertions are disabled, so a null
   * injector may be stored.
   */
  public SocialRecordPresenterFactory(MembersInjector<SocialRecordPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public SocialRecordPresenter get() {
    return newInstance();
  }

  public SocialRecordPresenter newInstance() {
    return MembersInjectors.injectMembers(provider, new SocialRecordPresenter());
  }

  public static Factory<SocialRecordPresenter> create(MembersInjector<SocialRecordPresenter> provider) {
    return new SocialRecordPresenterFactory(provider);
  }
}
