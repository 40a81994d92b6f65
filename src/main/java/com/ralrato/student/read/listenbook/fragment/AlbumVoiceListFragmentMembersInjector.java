/*
 * Dagger members injector for AlbumVoiceListFragment; it hands a presenter provider to the shared
 * base fragment injector instead of setting fields itself.
 */
package com.ralrato.student.read.listenbook.fragment;

import dagger.MembersInjector;

import com.ralrato.student.base.BaseMvpFragmentInjector;
import com.ralrato.student.read.presenter.AlbumTracksPresenter;

import javax.inject.Provider;

public final class AlbumVoiceListFragmentMembersInjector implements MembersInjector<AlbumVoiceListFragment> {
    private final Provider<AlbumTracksPresenter> presenterProvider;

    public AlbumVoiceListFragmentMembersInjector(Provider<AlbumTracksPresenter> presenterProvider) {
        // Java assertions run only when enabled, so in a normal build a null provider is stored
        // without error.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<AlbumVoiceListFragment> create(Provider<AlbumTracksPresenter> presenterProvider){
        return new AlbumVoiceListFragmentMembersInjector( presenterProvider);
    }

    @Override
    public void injectMembers(AlbumVoiceListFragment instance) {
        // A null fragment fails at once with an explicit message.
        if (instance == null) {
            throw  new  NullPointerException( "Cannot inject members into a null reference");
        }
        BaseMvpFragmentInjector.injectMvpFragment(instance,presenterProvider);
    
    }
    
}
