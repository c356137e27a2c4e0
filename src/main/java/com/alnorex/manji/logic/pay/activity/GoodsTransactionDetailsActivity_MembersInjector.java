/*
 * Dagger members injector for GoodsTransactionDetailsActivity: it stores a presenter provider and,
 * when an activity is injected, sets that activity's mPresenter through
 * BaseMvpActivity_MembersInjector, the MVP base activity's own injector.
 */
package com.alnorex.manji.logic.pay.activity;

import com.alnorex.manji.logic.pay.presenter.GoodsTransactionDetailsActivityPresenter;
import com.kotlin.base.ui.activity.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoodsTransactionDetailsActivity_MembersInjector
    implements MembersInjector<GoodsTransactionDetailsActivity> {
  private final Provider<GoodsTransactionDetailsActivityPresenter> mPresenterProvider;

  public GoodsTransactionDetailsActivity_MembersInjector(
      Provider<GoodsTransactionDetailsActivityPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static entry that wraps the provider; it gives the same result as the public constructor.
   */
  public static MembersInjector<GoodsTransactionDetailsActivity> create(
      Provider<GoodsTransactionDetailsActivityPresenter> mPresenterProvider) {
    return new GoodsTransactionDetailsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GoodsTransactionDetailsActivity instance) {
    // One presenter is fetched from the provider for each injected instance.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
