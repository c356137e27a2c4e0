/*
 * Supplies CashierPresenter objects: create returns one shared factory whose get builds a new
 * presenter on every call, and newCashierPresenter builds one directly.
 */
package com.alnorex.manji.logic.pay.presenter;

import dagger.internal.Factory;

public final class CashierPresenter_Factory implements Factory<CashierPresenter> {
  /**
   * The factory holds no fields, so a single shared instance is enough.
   */
  private static final CashierPresenter_Factory INSTANCE = new CashierPresenter_Factory();

  @Override
  public CashierPresenter get() {
    return new CashierPresenter();
  }

  public static CashierPresenter_Factory create() {
    return INSTANCE;
  }

  public static CashierPresenter newCashierPresenter() {
    return new CashierPresenter();
  }
}
