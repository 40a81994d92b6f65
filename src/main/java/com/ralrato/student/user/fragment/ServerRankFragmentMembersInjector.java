/*
 * Dagger members injector for ServerRankFragment, holding the ServerRankPresenter provider from
 * create. injectMembers throws on a null fragment, otherwise it passes the fragment and the
 * provider on to BaseMvpFragmentInjector.injectMvpFragment.
 */
package com.ralrato.student.user.fragment;

import com.ralrato.student.base.BaseMvpFragmentInjector;
import com.ralrato.student.user.presenter.ServerRankPresenter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ServerRankFragmentMembersInjector implements MembersInjector<ServerRankFragment> {
  private final Provider<ServerRankPresenter> provider;

  public ServerRankFragmentMembersInjector(Provider<ServerRankPresenter> provider) {
    // The check only fires when assertions are enabled; otherwise a null provider passes through.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<ServerRankFragment> create(Provider<ServerRankPresenter> provider) {
    return new ServerRankFragmentMembersInjector(provider);
  }

  @Override
  public void injectMembers(ServerRankFragment instance) {
    // The method fails on null before the shared injector is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpFragmentInjector.injectMvpFragment(instance, provider);
  }
}
