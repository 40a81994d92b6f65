/*
 * Dagger factory for MyExperiencePresenter; the constructor and create both store one
 * MembersInjector that is then reused for every presenter this factory hands out.
 */
package com.ralrato.student.user.entity.response;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

/**
 * Factory that builds a new MyExperiencePresenter on every get() and passes it through MembersInjectors.injectMembers with
 * the stored injector.
 */
public final class MyExperiencePresenter_Factory  implements Factory<MyExperiencePresenter>{

    private final MembersInjector<MyExperiencePresenter> myExperiencePresenterMembersInjector;

    public MyExperiencePresenter_Factory(MembersInjector<MyExperiencePresenter> myExperiencePresenterMembersInjector) {
        // A Java assert, so this null check runs only when assertions are enabled; otherwise a
        // null injector is stored and reaches get().
        assert myExperiencePresenterMembersInjector != null;
        this.myExperiencePresenterMembersInjector = myExperiencePresenterMembersInjector;
    }
    @Override
    public MyExperiencePresenter get() {
        // No caching takes place, so two calls yield two distinct presenter objects.
        return MembersInjectors.injectMembers(
            myExperiencePresenterMembersInjector, new MyExperiencePresenter()) ;
    }

    /**
     * Static shortcut for the constructor, returned under the Factory interface type.
     */
    public static Factory<MyExperiencePresenter> create(
            MembersInjector<MyExperiencePresenter> myExperiencePresenterMembersInjector) {
        return new MyExperiencePresenter_Factory(myExperiencePresenterMembersInjector);
    }
}
