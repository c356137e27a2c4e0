/*
 * Builds AccountFlowPresenter for Dagger with its no-argument constructor; the factory holds no
 * state, so create hands out one shared instance, while get and newAccountFlowPresenter each
 * return a new presenter.
 */
package com.quavivel.usercenter.ui.wallet.view.presenter;

import dagger.internal.Factory;

public final class AccountFlowPresenter_Factory implements Factory<AccountFlowPresenter> {
  private static final AccountFlowPresenter_Factory INSTANCE = new AccountFlowPresenter_Factory();

  @Override
  public AccountFlowPresenter get() {
    return new AccountFlowPresenter();
  }

  public static AccountFlowPresenter_Factory create() {
    return INSTANCE;
  }

  public static AccountFlowPresenter newAccountFlowPresenter() {
    return new AccountFlowPresenter();
  }
}
