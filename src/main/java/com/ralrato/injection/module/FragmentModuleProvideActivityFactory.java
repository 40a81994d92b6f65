/*
 * Produces the Activity from FragmentModule on each get call. Preconditions.checkNotNull turns a
 * null host, as from a detached fragment, into a NullPointerException with the given message.
 * create is a static shortcut for the constructor.
 */
package com.ralrato.injection.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentModuleProvideActivityFactory implements Factory<Activity> {
    private final FragmentModule module;

    public FragmentModuleProvideActivityFactory(FragmentModule module) {
        this.module = module;
    }

    @Override
    public Activity get() {
        return Preconditions.checkNotNull(module.provideActivity(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Activity> create(FragmentModule module) {
        return new FragmentModuleProvideActivityFactory(module);
    }
}
