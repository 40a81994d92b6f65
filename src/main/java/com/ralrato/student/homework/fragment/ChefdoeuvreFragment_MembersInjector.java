/*
 * Gives a ChefdoeuvreFragment its PlanListPresenter through Dagger's MembersInjector contract. The
 * constructor or create keeps the presenter provider, and injectMembers passes the fragment and
 * that provider on to BaseMvpFragmentInjector.injectMvpFragment, which does the injection itself.
 */
package com.ralrato.student.homework.fragment;

import com.ralrato.student.base.BaseMvpFragmentInjector;
import com.ralrato.student.homework.presenter.PlanListPresenter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ChefdoeuvreFragment_MembersInjector implements MembersInjector<ChefdoeuvreFragment> {
    private final Provider<PlanListPresenter> presenterProvider;

    public ChefdoeuvreFragment_MembersInjector(Provider<PlanListPresenter> presenterProvider) {
        // The assert runs only when the JVM has assertions enabled; otherwise a null provider is
        // kept without a check.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ChefdoeuvreFragment> create(Provider<PlanListPresenter> presenterProvider) {
        return new ChefdoeuvreFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ChefdoeuvreFragment instance) {
       // A null fragment fails here with a NullPointerException before the shared injector is
       // reached.
       if (instance == null){
           throw new NullPointerException("Cannot inject members into a null reference");
       }
        BaseMvpFragmentInjector.injectMvpFragment(instance,presenterProvider);
    }
}
