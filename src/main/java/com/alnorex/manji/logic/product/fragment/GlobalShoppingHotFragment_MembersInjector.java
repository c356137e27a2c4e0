/*
 * Gives a GlobalShoppingHotFragment its presenter. The Provider passed to create() or to the
 * constructor is kept, and each injectMembers call takes one presenter from it and stores it
 * through the base MVP fragment setter.
 */
package com.alnorex.manji.logic.product.fragment;

import com.alnorex.manji.logic.product.presenter.GlobalShoppingHotFragmentPresenter;
import com.kotlin.base.ui.fragment.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/** @see MembersInjector */
public final class GlobalShoppingHotFragment_MembersInjector implements MembersInjector<GlobalShoppingHotFragment> {
  private final Provider<GlobalShoppingHotFragmentPresenter> mPresenterProvider;

  public GlobalShoppingHotFragment_MembersInjector(
      Provider<GlobalShoppingHotFragmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GlobalShoppingHotFragment> create(
      Provider<GlobalShoppingHotFragmentPresenter> mPresenterProvider) {
    return new GlobalShoppingHotFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GlobalShoppingHotFragment instance) {
    // Calling this twice on one fragment replaces its presenter with whatever the Provider returns
    // next.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
