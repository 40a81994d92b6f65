/*
 * Produces the Activity from ActivityModule on each get call. Preconditions.checkNotNull turns a
 * null from provideActivity into a NullPointerException carrying the given message. create is a
 * static shortcut for the constructor.
 */
package com.ralrato.injection.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModuleProvideActivityFactory implements Factory<Activity> {
    private final ActivityModule module;

    public ActivityModuleProvideActivityFactory(ActivityModule module) {
        this.module = module;
    }

    @Override
    public Activity get() {
        return Preconditions.checkNotNull(module.provideActivity(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Activity> create(ActivityModule module) {
        return new ActivityModuleProvideActivityFactory(module);
    }
}
