/*
 * Dagger factory for BookPresenter. get() and createInstance() both build a new presenter and run
 * the stored MembersInjector over it, so every call returns a separate instance. The constructor's
 * non-null assert is only checked when Java assertions are enabled.
 */
package com.ralrato.student.read.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class BookPresenterFactory implements Factory
{
   private final MembersInjector<BookPresenter>  presenterProvider;

   public BookPresenterFactory(MembersInjector<BookPresenter> presenterProvider)
   {
      assert presenterProvider != null;
      this.presenterProvider = presenterProvider;
   }

   @Override
   public Object get()
   {
      return createInstance();
   }

   public BookPresenter createInstance()
   {
      return MembersInjectors.injectMembers(this.presenterProvider, new BookPresenter());
   }

   public static  Factory<BookPresenter> create(MembersInjector<BookPresenter> presenterProvider)
   {
      return new BookPresenterFactory(presenterProvider);
   }
}
