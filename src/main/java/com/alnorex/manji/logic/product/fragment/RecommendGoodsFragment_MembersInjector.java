/*
 * Gives a RecommendGoodsFragment its presenter. The Provider given at construction is kept, and
 * each injectMembers call takes a presenter from it and hands it to the base MVP fragment's
 * setter.
 */
package com.alnorex.manji.logic.product.fragment;

import com.alnorex.manji.logic.product.presenter.RecommendGoodsPresenter;
import com.kotlin.base.ui.fragment.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/** @see MembersInjector */
public final class RecommendGoodsFragment_MembersInjector implements MembersInjector<RecommendGoodsFragment> {
  private final Provider<RecommendGoodsPresenter> mPresenterProvider;

  public RecommendGoodsFragment_MembersInjector(
      Provider<RecommendGoodsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RecommendGoodsFragment> create(
      Provider<RecommendGoodsPresenter> mPresenterProvider) {
    return new RecommendGoodsFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RecommendGoodsFragment instance) {
    // A fresh get() runs on every call, so presenter reuse depends on the Provider, not on this
    // injector.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
