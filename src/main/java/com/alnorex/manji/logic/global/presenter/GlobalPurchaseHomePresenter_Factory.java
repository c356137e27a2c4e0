/*
 * Hands GlobalPurchaseHomePresenter to Dagger; the factory itself is a single shared object
 * holding no state, and each get call makes a new presenter with no dependencies injected.
 */
package com.alnorex.manji.logic.global.presenter;

import dagger.internal.Factory;

public final class GlobalPurchaseHomePresenter_Factory implements Factory<GlobalPurchaseHomePresenter> {
  private static final GlobalPurchaseHomePresenter_Factory INSTANCE = new GlobalPurchaseHomePresenter_Factory();

  @Override
  public GlobalPurchaseHomePresenter get() {
    return new GlobalPurchaseHomePresenter();
  }

  public static GlobalPurchaseHomePresenter_Factory create() {
    return INSTANCE;
  }

  public static GlobalPurchaseHomePresenter newGlobalPurchaseHomePresenter() {
    return new GlobalPurchaseHomePresenter();
  }
}
