/*
 * Sets the presenter of a GlobalPurchaseHomeChildFragment. create() wraps a provider, and
 * injectMembers pulls one presenter from it and passes it to the base MVP fragment's injector,
 * which owns the field.
 */
package com.alnorex.manji.logic.global.fragment;

import com.alnorex.manji.logic.global.presenter.GlobalPurchaseHomeChildPresenter;
import com.kotlin.base.ui.fragment.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GlobalPurchaseHomeChildFragment_MembersInjector implements MembersInjector<GlobalPurchaseHomeChildFragment> {
  private final Provider<GlobalPurchaseHomeChildPresenter> mPresenterProvider;

  public GlobalPurchaseHomeChildFragment_MembersInjector(
      Provider<GlobalPurchaseHomeChildPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GlobalPurchaseHomeChildFragment> create(
      Provider<GlobalPurchaseHomeChildPresenter> mPresenterProvider) {
    return new GlobalPurchaseHomeChildFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GlobalPurchaseHomeChildFragment instance) {
    // There is one get() per call, so injecting the same fragment twice replaces its presenter
    // with the provider's next result.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
