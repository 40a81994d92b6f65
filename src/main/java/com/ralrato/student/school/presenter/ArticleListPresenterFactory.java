/*
 * Builds ArticleListPresenterImpl instances for Dagger. Each get call creates a new presenter with
 * its no-arg constructor, then runs the stored members injector on it.
 */
package com.ralrato.student.school.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ArticleListPresenterFactory implements Factory {
    private final MembersInjector<ArticleListPresenterImpl> membersInjector;

    public ArticleListPresenterFactory(MembersInjector<ArticleListPresenterImpl> membersInjector) {
        // The null check runs only when Java assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public ArticleListPresenterImpl createPresenter() {
        // MembersInjectors.injectMembers returns the instance it injected, so the caller gets the
        // presenter after injection.
        return MembersInjectors.injectMembers(membersInjector, new ArticleListPresenterImpl());
    }

    public static Factory<ArticleListPresenterImpl> create(MembersInjector<ArticleListPresenterImpl> membersInjector) {
        return new ArticleListPresenterFactory(membersInjector);
    }

    @Override
    public Object get() {
        return createPresenter();
    }
}
