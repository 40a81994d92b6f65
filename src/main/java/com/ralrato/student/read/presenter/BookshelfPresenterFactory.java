/*
 * Supplies BookshelfPresenter instances for Dagger. Each get() creates a fresh presenter with its
 * no-argument constructor, runs the MembersInjector given at construction over it and returns it.
 * The static create() wraps an injector in a new factory.
 */
package com.ralrato.student.read.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class BookshelfPresenterFactory implements Factory
{
   private final MembersInjector<BookshelfPresenter>  presenterProvider;

   public BookshelfPresenterFactory(MembersInjector<BookshelfPresenter> presenterProvider)
   {
      assert presenterProvider != null;
      this.presenterProvider = presenterProvider;
   }

   @Override
   public Object get()
   {
      return createInstance();
   }

   public BookshelfPresenter createInstance()
   {
      return MembersInjectors.injectMembers(this.presenterProvider, new BookshelfPresenter());
   }

   public static  Factory<BookshelfPresenter> create(MembersInjector<BookshelfPresenter> presenterProvider)
   {
      return new BookshelfPresenterFactory(presenterProvider);
   }
}
