/*
 * Gives a TeachingMaterialsFragment its LessonReportPresenter through Dagger's MembersInjector
 * contract. create or the constructor keeps the provider, and each injectMembers call passes the
 * fragment and provider to BaseMvpFragmentInjector.injectMvpFragment, which does the actual
 * injection.
 */
package com.ralrato.student.homework.fragment;

import com.ralrato.student.base.BaseMvpFragmentInjector;
import com.ralrato.student.homework.presenter.LessonReportPresenter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class TeachingMaterialsFragment_MembersInjector implements MembersInjector<TeachingMaterialsFragment> {
    private final Provider<LessonReportPresenter> presenterProvider;

    public TeachingMaterialsFragment_MembersInjector(Provider<LessonReportPresenter> presenterProvider) {
        // Assertions are off unless the JVM enables them, so this guard is not always enforced.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<TeachingMaterialsFragment> create(Provider<LessonReportPresenter> presenterProvider) {
        return new TeachingMaterialsFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(TeachingMaterialsFragment instance) {
       // A null fragment stops here with a NullPointerException and the shared injector is never
       // called.
       if (instance == null){
           throw new NullPointerException("Cannot inject members into a null reference");
       }
        BaseMvpFragmentInjector.injectMvpFragment(instance,presenterProvider);
    }
}
