/*
 * Injects an AudioWorkFragment by handing it and the stored ReadingPracticeAudioPresenter provider
 * to BaseMvpFragmentInjector.injectMvpFragment on every injectMembers call. create is a static
 * shortcut for the constructor, and the provider never changes after construction.
 */
package com.ralrato.student.user.fragment;

import com.ralrato.student.base.BaseMvpFragmentInjector;
import com.ralrato.student.user.presenter.ReadingPracticeAudioPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AudioWorkFragmentMembersInjector implements MembersInjector<AudioWorkFragment> {
    private final Provider<ReadingPracticeAudioPresenter> provider;

    public AudioWorkFragmentMembersInjector(
        Provider<ReadingPracticeAudioPresenter> provider) {
        assert provider != null;
        this.provider = provider;
    }

    public static MembersInjector<AudioWorkFragment> create(
        Provider<ReadingPracticeAudioPresenter> provider) {
        return new AudioWorkFragmentMembersInjector(provider);
    }

    @Override
    public void injectMembers(AudioWorkFragment instance) {
        // A null fragment throws before anything is passed to injectMvpFragment.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseMvpFragmentInjector.injectMvpFragment(instance, provider);
    }
}
