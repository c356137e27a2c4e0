/*
 * Builds WithdrawBankSelectPresenter for Dagger through its no-argument constructor; because the
 * factory keeps no state, create returns one shared instance, and both get and
 * newWithdrawBankSelectPresenter make a new presenter on every call.
 */
package com.quavivel.usercenter.ui.wallet.view.presenter;

import dagger.internal.Factory;

public final class WithdrawBankSelectPresenter_Factory implements Factory<WithdrawBankSelectPresenter> {
  private static final WithdrawBankSelectPresenter_Factory INSTANCE = new WithdrawBankSelectPresenter_Factory();

  @Override
  public WithdrawBankSelectPresenter get() {
    return new WithdrawBankSelectPresenter();
  }

  public static WithdrawBankSelectPresenter_Factory create() {
    return INSTANCE;
  }

  public static WithdrawBankSelectPresenter newWithdrawBankSelectPresenter() {
    return new WithdrawBankSelectPresenter();
  }
}
