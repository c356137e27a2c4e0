/*
 * Dagger factory that builds an OrderEvaluateGoodsRepository through its no-argument constructor,
 * with no dependencies to supply.
 */
package com.alnorex.manji.logic.order.repository;

import dagger.internal.Factory;

public final class OrderEvaluateGoodsRepository_Factory implements Factory<OrderEvaluateGoodsRepository> {
  /**
   * One shared factory is enough because it holds no state.
   */
  private static final OrderEvaluateGoodsRepository_Factory INSTANCE = new OrderEvaluateGoodsRepository_Factory();

  @Override
  public OrderEvaluateGoodsRepository get() {
    return new OrderEvaluateGoodsRepository();
  }

  public static OrderEvaluateGoodsRepository_Factory create() {
    return INSTANCE;
  }

  /**
   * Builds a repository directly, without going through the factory object.
   */
  public static OrderEvaluateGoodsRepository newOrderEvaluateGoodsRepository() {
    return new OrderEvaluateGoodsRepository();
  }
}
