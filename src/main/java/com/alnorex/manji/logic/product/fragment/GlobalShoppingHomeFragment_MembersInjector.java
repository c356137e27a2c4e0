/*
 * Gives a GlobalShoppingHomeFragment its presenter. The injector keeps the Provider it was created
 * with, and each injectMembers call asks that Provider for a presenter and passes it to the base
 * MVP fragment's field setter.
 */
package com.alnorex.manji.logic.product.fragment;

import com.alnorex.manji.logic.product.presenter.GlobalShoppingHomeFragmentPresenter;
import com.kotlin.base.ui.fragment.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/** @see MembersInjector */
public final class GlobalShoppingHomeFragment_MembersInjector implements MembersInjector<GlobalShoppingHomeFragment> {
  private final Provider<GlobalShoppingHomeFragmentPresenter> mPresenterProvider;

  public GlobalShoppingHomeFragment_MembersInjector(
      Provider<GlobalShoppingHomeFragmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GlobalShoppingHomeFragment> create(
      Provider<GlobalShoppingHomeFragmentPresenter> mPresenterProvider) {
    return new GlobalShoppingHomeFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GlobalShoppingHomeFragment instance) {
    // The Provider is asked again on every call, so whether fragments share one presenter depends
    // only on that Provider.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
