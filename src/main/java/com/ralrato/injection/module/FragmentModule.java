/*
 * Supplies an Activity by asking the wrapped fragment for its host at each call, so the result
 * depends on when it is asked.
 */
package com.ralrato.injection.module;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.ralrato.injection.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

/**
 * Hands the fragment that builds the component, and the screen hosting it, to the objects it injects.
 */
@Module
public class FragmentModule {
    private final Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    @ActivityScope
    public Activity provideActivity() {
        // Fragment.getActivity is null before attach and after detach; the factory then throws.
        return fragment.getActivity();
    }
}
