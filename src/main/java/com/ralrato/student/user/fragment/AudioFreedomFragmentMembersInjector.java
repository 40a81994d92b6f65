/*
 * Injects an AudioFreedomFragment: the FreeReadingAudioPresenter provider given to create or to
 * the constructor is kept in a final field. Each injectMembers call passes the fragment together
 * with that provider to BaseMvpFragmentInjector.injectMvpFragment.
 */
package com.ralrato.student.user.fragment;

import com.ralrato.student.base.BaseMvpFragmentInjector;
import com.ralrato.student.user.presenter.FreeReadingAudioPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AudioFreedomFragmentMembersInjector implements MembersInjector<AudioFreedomFragment> {
    private final Provider<FreeReadingAudioPresenter> provider;

    public AudioFreedomFragmentMembersInjector(
        Provider<FreeReadingAudioPresenter> provider) {
        // The assert is checked only when assertions are enabled; otherwise a null provider is
        // stored as is.
        assert provider != null;
        this.provider = provider;
    }

    public static MembersInjector<AudioFreedomFragment> create(
        Provider<FreeReadingAudioPresenter> provider) {
        return new AudioFreedomFragmentMembersInjector(provider);
    }

    @Override
    public void injectMembers(AudioFreedomFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseMvpFragmentInjector.injectMvpFragment(instance, provider);
    }
}
