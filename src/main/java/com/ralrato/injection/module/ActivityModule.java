/*
 * Supplies the Activity it was constructed with whenever an Activity is requested in
 * ActivityScope.
 */
package com.ralrato.injection.module;

import android.app.Activity;

import com.ralrato.injection.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

/**
 * Hands the screen that builds the component to the objects it injects.
 */
@Module
public class ActivityModule {
    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    @ActivityScope
    public Activity provideActivity() {
        return activity;
    }
}
