/*
 * Dagger factory for TreeReportPresenter. get() calls newInstance, which creates a new presenter
 * each time and injects its members through the stored MembersInjector before returning it.
 */
package com.ralrato.student.user.presenter;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

public final class TreeReportPresenterFactory implements Factory<TreeReportPresenter> {
  private final MembersInjector<TreeReportPresenter> provider;

  public TreeReportPresenterFactory(MembersInjector<TreeReportPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public TreeReportPresenter get() {
    return newInstance();
  }

  public static Factory<TreeReportPresenter> create(
      MembersInjector<TreeReportPresenter> provider) {
    return new TreeReportPresenterFactory(provider);
  }

  public TreeReportPresenter newInstance() {
    return MembersInjectors.injectMembers(provider, new TreeReportPresenter());
  }
}
