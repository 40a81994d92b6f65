package com.ralrato.student.user.entity.response;

import a.a.e_2;
import a.a.j;
import a.g_2;

/**
 * Factory that builds a new MyExperiencePresenter on every get() and passes it through j.a with
 * the stored injector.
 */
public final class MyExperiencePresenter_Factory  implements e_2<MyExperiencePresenter>{

    private final g_2<MyExperiencePresenter> myExperiencePresenterMembersInjector;

    public MyExperiencePresenter_Factory(g_2<MyExperiencePresenter> myExperiencePresenterMembersInjector) {
        // The assert runs only when assertions are enabled. Otherwise a null injector is stored
        // without complaint.
        assert myExperiencePresenterMembersInjector != null;
        this.myExperiencePresenterMembersInjector = myExperiencePresenterMembersInjector;
    }
    @Override
    public MyExperiencePresenter get() {
        return j.a(
            myExperiencePresenterMembersInjector, new MyExperiencePresenter()) ;
    }

    /**
     * Static entry point that wraps the injector in a new factory on each call.
     */
    public static e_2<MyExperiencePresenter> create(
            g_2<MyExperiencePresenter> myExperiencePresenterMembersInjector) {
        return new MyExperiencePresenter_Factory(myExperiencePresenterMembersInjector);
    }
}
