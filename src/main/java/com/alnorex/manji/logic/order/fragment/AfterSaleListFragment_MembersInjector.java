/*
 * Puts an AfterSaleListPresenter from the order presenter package into the AfterSaleListFragment
 * of the order fragment package. The presenter comes from the stored provider and is written
 * through the base MVP fragment setter, not the activity one.
 */
package com.alnorex.manji.logic.order.fragment;

import com.alnorex.manji.logic.order.presenter.AfterSaleListPresenter;
import com.kotlin.base.ui.fragment.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AfterSaleListFragment_MembersInjector implements MembersInjector<AfterSaleListFragment> {
  private final Provider<AfterSaleListPresenter> mPresenterProvider;

  public AfterSaleListFragment_MembersInjector(
      Provider<AfterSaleListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AfterSaleListFragment> create(
      Provider<AfterSaleListPresenter> mPresenterProvider) {
    return new AfterSaleListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AfterSaleListFragment instance) {
    // A different fragment with the same simple name, in the aftersale.ui package, is given a
    // different presenter class by DaggerOrderComponent.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
