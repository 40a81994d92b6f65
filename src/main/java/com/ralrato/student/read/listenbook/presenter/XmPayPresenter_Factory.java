/*
 * Builds XmPayPresenter instances for dependency injection. Each get call creates a new presenter
 * with its no-argument constructor and passes it through the stored members injector before
 * returning it.
 */
package com.ralrato.student.read.listenbook.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class XmPayPresenter_Factory implements Factory<XmPayPresenter> {
    private final MembersInjector<XmPayPresenter> membersInjector;

    public XmPayPresenter_Factory(MembersInjector<XmPayPresenter> membersInjector) {
        // Runs only when Java assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public XmPayPresenter get() {
        return MembersInjectors.injectMembers(membersInjector, new XmPayPresenter());
    }

    public static Factory<XmPayPresenter> create(MembersInjector<XmPayPresenter> membersInjector) {
        return new XmPayPresenter_Factory(membersInjector);
    }

}
