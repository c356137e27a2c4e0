/*
 * Supplies OrderDetailPresenter objects to Dagger: get() and newOrderDetailPresenter() both build
 * a new presenter with the no-argument constructor, while create() returns the one shared factory.
 */
package com.alnorex.manji.logic.order.detail.presenter;

import dagger.internal.Factory;

public final class OrderDetailPresenter_Factory implements Factory<OrderDetailPresenter> {
  private static final OrderDetailPresenter_Factory INSTANCE = new OrderDetailPresenter_Factory();

  @Override
  public OrderDetailPresenter get() {
    return new OrderDetailPresenter();
  }

  public static OrderDetailPresenter_Factory create() {
    return INSTANCE;
  }

  public static OrderDetailPresenter newOrderDetailPresenter() {
    return new OrderDetailPresenter();
  }
}
