/*
 * Dagger factory for OrderEvaluateSuccessPresenter; it constructs the presenter directly, and the
 * presenter needs no dependencies or injected fields.
 */
package com.alnorex.manji.logic.order.presenter;

import dagger.internal.Factory;

public final class OrderEvaluateSuccessPresenter_Factory implements Factory<OrderEvaluateSuccessPresenter> {
  private static final OrderEvaluateSuccessPresenter_Factory INSTANCE = new OrderEvaluateSuccessPresenter_Factory();

  @Override
  public OrderEvaluateSuccessPresenter get() {
    // Each request returns a freshly built presenter.
    return new OrderEvaluateSuccessPresenter();
  }

  public static OrderEvaluateSuccessPresenter_Factory create() {
    // Always returns the same static factory, since it holds nothing per caller.
    return INSTANCE;
  }

  public static OrderEvaluateSuccessPresenter newOrderEvaluateSuccessPresenter() {
    return new OrderEvaluateSuccessPresenter();
  }
}
