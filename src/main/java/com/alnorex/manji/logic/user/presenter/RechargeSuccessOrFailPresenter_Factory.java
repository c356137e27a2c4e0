/*
 * Dagger factory for RechargeSuccessOrFailPresenter. It calls the no-argument constructor and
 * keeps no state between calls.
 */
package com.alnorex.manji.logic.user.presenter;

import dagger.internal.Factory;

public final class RechargeSuccessOrFailPresenter_Factory implements Factory<RechargeSuccessOrFailPresenter> {
  /**
   * Being stateless, one static instance is enough, so create() always returns this same object.
   */
  private static final RechargeSuccessOrFailPresenter_Factory INSTANCE = new RechargeSuccessOrFailPresenter_Factory();

  @Override
  public RechargeSuccessOrFailPresenter get() {
    // Every get() gives a distinct presenter, so callers wanting sharing must cache it themselves.
    return new RechargeSuccessOrFailPresenter();
  }

  public static RechargeSuccessOrFailPresenter_Factory create() {
    return INSTANCE;
  }

  public static RechargeSuccessOrFailPresenter newRechargeSuccessOrFailPresenter() {
    return new RechargeSuccessOrFailPresenter();
  }
}
