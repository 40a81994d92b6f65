/*
 * Dagger factory for AloudShowPresenter: get() builds a new presenter on every call and runs the
 * stored members injector on it before returning it.
 */
package com.ralrato.student.homework.entity.response;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AloudShowPresenter_Factory implements Factory<AloudShowPresenter> {
    private final MembersInjector<AloudShowPresenter> aloudShowPresenterMembersInjector;

    public AloudShowPresenter_Factory(MembersInjector<AloudShowPresenter> aloudShowPresenterMembersInjector) {
        // The injector must not be null; this assert only runs when Java assertions are enabled.
        assert aloudShowPresenterMembersInjector != null;
        this.aloudShowPresenterMembersInjector = aloudShowPresenterMembersInjector;
    }

    @Override
    public AloudShowPresenter get() {
        // A new instance is made on each call, with no caching here, so any scoping has to come
        // from the component.
        return MembersInjectors.injectMembers(aloudShowPresenterMembersInjector, new AloudShowPresenter());
    }

    public static Factory<AloudShowPresenter> create(MembersInjector<AloudShowPresenter> aloudShowPresenterMembersInjector) {
        return new AloudShowPresenter_Factory(aloudShowPresenterMembersInjector);
    }
}
