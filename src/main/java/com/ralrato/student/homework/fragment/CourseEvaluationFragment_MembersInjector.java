/*
 * Gives a CourseEvaluationFragment its LessonCommentPresenter through Dagger's MembersInjector
 * contract. The stored provider and the fragment are both passed to
 * BaseMvpFragmentInjector.injectMvpFragment, so this class only holds the provider and guards
 * against null.
 */
package com.ralrato.student.homework.fragment;

import com.ralrato.student.base.BaseMvpFragmentInjector;
import com.ralrato.student.homework.presenter.LessonCommentPresenter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class CourseEvaluationFragment_MembersInjector implements MembersInjector<CourseEvaluationFragment> {
    private final Provider<LessonCommentPresenter> presenterProvider;

    public CourseEvaluationFragment_MembersInjector(Provider<LessonCommentPresenter> presenterProvider) {
        // This check is active only with assertions enabled, so normally a null provider is stored
        // as is.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<CourseEvaluationFragment> create(Provider<LessonCommentPresenter> presenterProvider) {
        return new CourseEvaluationFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(CourseEvaluationFragment instance) {
       // A null target is rejected with a NullPointerException before anything is injected.
       if (instance == null){
           throw new NullPointerException("Cannot inject members into a null reference");
       }
        BaseMvpFragmentInjector.injectMvpFragment(instance,presenterProvider);
    }
}
