/*
 * Dagger factory that produces ReturnGoodsLogisticsPresenter through its no-argument constructor,
 * with no dependencies to inject.
 */
package com.alnorex.manji.logic.order.presenter;

import dagger.internal.Factory;

public final class ReturnGoodsLogisticsPresenter_Factory implements Factory<ReturnGoodsLogisticsPresenter> {
  private static final ReturnGoodsLogisticsPresenter_Factory INSTANCE = new ReturnGoodsLogisticsPresenter_Factory();

  @Override
  public ReturnGoodsLogisticsPresenter get() {
    // Builds a distinct presenter for every call.
    return new ReturnGoodsLogisticsPresenter();
  }

  public static ReturnGoodsLogisticsPresenter_Factory create() {
    // Returns the one static factory, because it carries no fields.
    return INSTANCE;
  }

  public static ReturnGoodsLogisticsPresenter newReturnGoodsLogisticsPresenter() {
    return new ReturnGoodsLogisticsPresenter();
  }
}
