/*
 * Supplies a GlobalPurchaseSpecialFragment with its presenter by drawing one from the stored
 * provider during injectMembers and handing it to the base MVP fragment's injector.
 */
package com.alnorex.manji.logic.global.fragment;

import com.alnorex.manji.logic.global.presenter.GlobalPurchaseSpecialPresenter;
import com.kotlin.base.ui.fragment.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GlobalPurchaseSpecialFragment_MembersInjector implements MembersInjector<GlobalPurchaseSpecialFragment> {
  /**
   * The same presenter type is also injected into GlobalPurchaseSpecialActivity, through a
   * separate injector.
   */
  private final Provider<GlobalPurchaseSpecialPresenter> mPresenterProvider;

  public GlobalPurchaseSpecialFragment_MembersInjector(
      Provider<GlobalPurchaseSpecialPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GlobalPurchaseSpecialFragment> create(
      Provider<GlobalPurchaseSpecialPresenter> mPresenterProvider) {
    return new GlobalPurchaseSpecialFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GlobalPurchaseSpecialFragment instance) {
    // Delegates to the base class's injector, which owns the presenter field.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
