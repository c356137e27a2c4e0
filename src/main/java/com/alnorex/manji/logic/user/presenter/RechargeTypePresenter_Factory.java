/*
 * Stateless Dagger factory producing RechargeTypePresenter instances through the no-argument
 * constructor.
 */
package com.alnorex.manji.logic.user.presenter;

import dagger.internal.Factory;

public final class RechargeTypePresenter_Factory implements Factory<RechargeTypePresenter> {
  /**
   * A single shared factory is returned by create() because it carries no fields.
   */
  private static final RechargeTypePresenter_Factory INSTANCE = new RechargeTypePresenter_Factory();

  @Override
  public RechargeTypePresenter get() {
    return new RechargeTypePresenter();
  }

  public static RechargeTypePresenter_Factory create() {
    return INSTANCE;
  }

  /**
   * Static shortcut that builds a new presenter without using the factory instance.
   */
  public static RechargeTypePresenter newRechargeTypePresenter() {
    return new RechargeTypePresenter();
  }
}
