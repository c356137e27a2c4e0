/*
 * Builds CashWithdrawRecordPresenter for Dagger through its no-argument constructor; because the
 * factory keeps no state, create returns one shared instance, and both get and
 * newCashWithdrawRecordPresenter make a new presenter on every call.
 */
package com.quavivel.usercenter.ui.wallet.view.presenter;

import dagger.internal.Factory;

public final class CashWithdrawRecordPresenter_Factory implements Factory<CashWithdrawRecordPresenter> {
  private static final CashWithdrawRecordPresenter_Factory INSTANCE = new CashWithdrawRecordPresenter_Factory();

  @Override
  public CashWithdrawRecordPresenter get() {
    return new CashWithdrawRecordPresenter();
  }

  public static CashWithdrawRecordPresenter_Factory create() {
    return INSTANCE;
  }

  public static CashWithdrawRecordPresenter newCashWithdrawRecordPresenter() {
    return new CashWithdrawRecordPresenter();
  }
}
