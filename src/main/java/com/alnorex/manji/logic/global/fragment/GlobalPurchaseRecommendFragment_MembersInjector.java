/*
 * Assigns a GlobalPurchaseRecommendPresenter to a GlobalPurchaseRecommendFragment. The provider
 * given at construction is kept and consulted on each injection, and the base fragment's injector
 * writes the result into its presenter field.
 */
package com.alnorex.manji.logic.global.fragment;

import com.alnorex.manji.logic.global.presenter.GlobalPurchaseRecommendPresenter;
import com.kotlin.base.ui.fragment.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GlobalPurchaseRecommendFragment_MembersInjector implements MembersInjector<GlobalPurchaseRecommendFragment> {
  private final Provider<GlobalPurchaseRecommendPresenter> mPresenterProvider;

  public GlobalPurchaseRecommendFragment_MembersInjector(
      Provider<GlobalPurchaseRecommendPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GlobalPurchaseRecommendFragment> create(
      Provider<GlobalPurchaseRecommendPresenter> mPresenterProvider) {
    return new GlobalPurchaseRecommendFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GlobalPurchaseRecommendFragment instance) {
    // A presenter is requested only at injection time, so constructing this injector creates no
    // presenter.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
