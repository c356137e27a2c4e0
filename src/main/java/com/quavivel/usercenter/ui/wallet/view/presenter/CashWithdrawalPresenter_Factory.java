/*
 * Builds CashWithdrawalPresenter for Dagger with its no-argument constructor; the factory holds no
 * state, so create shares one instance, while get and newCashWithdrawalPresenter each return a new
 * presenter.
 */
package com.quavivel.usercenter.ui.wallet.view.presenter;

import dagger.internal.Factory;

public final class CashWithdrawalPresenter_Factory implements Factory<CashWithdrawalPresenter> {
  private static final CashWithdrawalPresenter_Factory INSTANCE = new CashWithdrawalPresenter_Factory();

  @Override
  public CashWithdrawalPresenter get() {
    return new CashWithdrawalPresenter();
  }

  public static CashWithdrawalPresenter_Factory create() {
    return INSTANCE;
  }

  public static CashWithdrawalPresenter newCashWithdrawalPresenter() {
    return new CashWithdrawalPresenter();
  }
}
