/*
 * Supplies GlobalPurchaseCountryDivisionPresenter objects to Dagger through the Factory interface,
 * with one stateless shared factory and a new presenter from its no-argument constructor on each
 * request.
 */
package com.alnorex.manji.logic.global.presenter;

import dagger.internal.Factory;

public final class GlobalPurchaseCountryDivisionPresenter_Factory implements Factory<GlobalPurchaseCountryDivisionPresenter> {
  private static final GlobalPurchaseCountryDivisionPresenter_Factory INSTANCE = new GlobalPurchaseCountryDivisionPresenter_Factory();

  @Override
  public GlobalPurchaseCountryDivisionPresenter get() {
    return new GlobalPurchaseCountryDivisionPresenter();
  }

  public static GlobalPurchaseCountryDivisionPresenter_Factory create() {
    return INSTANCE;
  }

  /**
   * Static path that skips the factory object and builds the presenter directly.
   */
  public static GlobalPurchaseCountryDivisionPresenter newGlobalPurchaseCountryDivisionPresenter() {
    return new GlobalPurchaseCountryDivisionPresenter();
  }
}
