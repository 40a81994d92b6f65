/*
 * Supplies BookDanPresenter2 instances for Dagger. Each get() builds a new presenter with the
 * no-argument constructor, passes it through the stored MembersInjector and returns it. The static
 * create() wraps an injector in a new factory.
 */
package com.ralrato.student.read.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class BookDanPresenterFactory2 implements Factory
{
   private final MembersInjector<BookDanPresenter2>  presenterProvider;

   public BookDanPresenterFactory2(MembersInjector<BookDanPresenter2> presenterProvider)
   {
      assert presenterProvider != null;
      this.presenterProvider = presenterProvider;
   }

   @Override
   public Object get()
   {
      return createInstance();
   }

   public BookDanPresenter2 createInstance()
   {
      return MembersInjectors.injectMembers(this.presenterProvider, new BookDanPresenter2());
   }

   public static  Factory<BookDanPresenter2> create(MembersInjector<BookDanPresenter2> presenterProvider)
   {
      return new BookDanPresenterFactory2(presenterProvider);
   }
}
