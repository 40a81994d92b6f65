/*
 * Dagger factory for BookstoreHomePresenter. createInstance(), reached through get(), builds a new
 * presenter with the no-argument constructor and runs the stored MembersInjector over it, so each
 * call returns a separate instance. Because the class implements the raw Factory type, get() is
 * declared to return Object.
 */
package com.ralrato.student.read.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class BookstoreHomePresenterFactory implements Factory
{
   private final MembersInjector<BookstoreHomePresenter>  presenterProvider;

   public BookstoreHomePresenterFactory(MembersInjector<BookstoreHomePresenter> presenterProvider)
   {
      assert presenterProvider != null;
      this.presenterProvider = presenterProvider;
   }

   @Override
   public Object get()
   {
      return createInstance();
   }

   public BookstoreHomePresenter createInstance()
   {
      return MembersInjectors.injectMembers(this.presenterProvider, new BookstoreHomePresenter());
   }

   public static  Factory<BookstoreHomePresenter> create(MembersInjector<BookstoreHomePresenter> presenterProvider)
   {
      return new BookstoreHomePresenterFactory(presenterProvider);
   }
}
