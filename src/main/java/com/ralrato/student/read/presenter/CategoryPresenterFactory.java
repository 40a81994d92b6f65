/*
 * Dagger factory for CategoryPresenter: each get creates a new presenter and runs the stored
 * members injector on it before handing it back.
 */
package com.ralrato.student.read.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CategoryPresenterFactory implements Factory<CategoryPresenter> {
  private final MembersInjector<CategoryPresenter> categoryPresenterMembersInjector;

  public CategoryPresenterFactory(MembersInjector<CategoryPresenter> categoryPresenterMembersInjector) {
    // Only enforced with assertions enabled; without them a null injector is stored and fails when
    // get runs.
    assert categoryPresenterMembersInjector != null;
    this.categoryPresenterMembersInjector = categoryPresenterMembersInjector;
  }

  @Override
  public CategoryPresenter get() {
    // A new instance per call, so sharing one presenter depends on the caller's scope.
    return MembersInjectors.injectMembers(categoryPresenterMembersInjector, new CategoryPresenter());
  }

  public static Factory<CategoryPresenter> create(MembersInjector<CategoryPresenter> categoryPresenterMembersInjector) {
    return new CategoryPresenterFactory(categoryPresenterMembersInjector);
  }
}
