/*
 * Makes GoodsTransactionDetailsActivityPresenter objects in two ways: through the shared factory
 * returned by create, whose get builds a new presenter each time, or directly through the static
 * newGoodsTransactionDetailsActivityPresenter.
 */
package com.alnorex.manji.logic.pay.presenter;

import dagger.internal.Factory;

public final class GoodsTransactionDetailsActivityPresenter_Factory
    implements Factory<GoodsTransactionDetailsActivityPresenter> {
  /**
   * The factory has no state, so every create call returns this one instance.
   */
  private static final GoodsTransactionDetailsActivityPresenter_Factory INSTANCE =
      new GoodsTransactionDetailsActivityPresenter_Factory();

  @Override
  public GoodsTransactionDetailsActivityPresenter get() {
    return new GoodsTransactionDetailsActivityPresenter();
  }

  public static GoodsTransactionDetailsActivityPresenter_Factory create() {
    return INSTANCE;
  }

  public static GoodsTransactionDetailsActivityPresenter
      newGoodsTransactionDetailsActivityPresenter() {
    return new GoodsTransactionDetailsActivityPresenter();
  }
}
