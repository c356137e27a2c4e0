/*
 * Dagger factory that supplies OrderEvaluatePresenter instances built through a no-argument
 * constructor.
 */
package com.alnorex.manji.logic.order.presenter;

import dagger.internal.Factory;

public final class OrderEvaluatePresenter_Factory implements Factory<OrderEvaluatePresenter> {
  private static final OrderEvaluatePresenter_Factory INSTANCE = new OrderEvaluatePresenter_Factory();

  @Override
  public OrderEvaluatePresenter get() {
    // Creates a separate presenter on every call.
    return new OrderEvaluatePresenter();
  }

  public static OrderEvaluatePresenter_Factory create() {
    // The factory keeps no state, so one static instance is shared.
    return INSTANCE;
  }

  public static OrderEvaluatePresenter newOrderEvaluatePresenter() {
    return new OrderEvaluatePresenter();
  }
}
