/*
 * Dagger factory that creates OrderSurePresenter with no dependencies.
 */
package com.alnorex.manji.logic.order.presenter;

import dagger.internal.Factory;

public final class OrderSurePresenter_Factory implements Factory<OrderSurePresenter> {
  private static final OrderSurePresenter_Factory INSTANCE = new OrderSurePresenter_Factory();

  @Override
  public OrderSurePresenter get() {
    // Returns a new presenter instance on each call.
    return new OrderSurePresenter();
  }

  public static OrderSurePresenter_Factory create() {
    // Returns the shared stateless factory.
    return INSTANCE;
  }

  public static OrderSurePresenter newOrderSurePresenter() {
    return new OrderSurePresenter();
  }
}
