/*
 * Wires a GlobalPurchaseHomePresenter into a GlobalPurchaseHomeFragment by storing a provider and,
 * on each injectMembers call, passing one presenter from it to the base MVP fragment's injector.
 */
package com.alnorex.manji.logic.global.fragment;

import com.alnorex.manji.logic.global.presenter.GlobalPurchaseHomePresenter;
import com.kotlin.base.ui.fragment.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GlobalPurchaseHomeFragment_MembersInjector implements MembersInjector<GlobalPurchaseHomeFragment> {
  private final Provider<GlobalPurchaseHomePresenter> mPresenterProvider;

  public GlobalPurchaseHomeFragment_MembersInjector(
      Provider<GlobalPurchaseHomePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GlobalPurchaseHomeFragment> create(
      Provider<GlobalPurchaseHomePresenter> mPresenterProvider) {
    return new GlobalPurchaseHomeFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GlobalPurchaseHomeFragment instance) {
    // The field lives in the base fragment, so the base class's injector does the assignment
    // rather than this class.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
