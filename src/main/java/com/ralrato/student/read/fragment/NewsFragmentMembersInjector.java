/*
 * Injects NewsFragment through Dagger's MembersInjector contract. It stores a NewsListPresenter
 * provider and hands it, with each non-null fragment, to
 * BaseMvpFragmentInjector.injectMvpFragment. create is a static shortcut for the constructor.
 */
package com.ralrato.student.read.fragment;

import com.ralrato.student.base.BaseMvpFragmentInjector;
import com.ralrato.student.read.presenter.NewsListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsFragmentMembersInjector implements MembersInjector<NewsFragment> {
  private final Provider<NewsListPresenter> presenterProvider;

  public NewsFragmentMembersInjector(Provider<NewsListPresenter> presenterProvider) {
    // This assert is active only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NewsFragment> create(Provider<NewsListPresenter> presenterProvider) {
    return new NewsFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NewsFragment instance) {
    // A null target throws before the shared injector is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpFragmentInjector.injectMvpFragment(instance, presenterProvider);
  }
}
