/*
 * Factory that builds RechargePresenter objects with their no-argument constructor and exposes one
 * stateless shared factory instance.
 */
package com.alnorex.manji.logic.user.presenter;

import dagger.internal.Factory;

public final class RechargePresenter_Factory implements Factory<RechargePresenter> {
  private static final RechargePresenter_Factory INSTANCE = new RechargePresenter_Factory();

  @Override
  public RechargePresenter get() {
    return new RechargePresenter();
  }

  public static RechargePresenter_Factory create() {
    return INSTANCE;
  }

  /**
   * Skips the factory object and makes a separate presenter for each call.
   */
  public static RechargePresenter newRechargePresenter() {
    return new RechargePresenter();
  }
}
