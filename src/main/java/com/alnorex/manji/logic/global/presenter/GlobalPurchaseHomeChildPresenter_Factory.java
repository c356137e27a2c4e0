/*
 * Dagger factory for GlobalPurchaseHomeChildPresenter: create always hands back the same stateless
 * INSTANCE, while get and the static builder each return a fresh presenter, so callers never share
 * one.
 */
package com.alnorex.manji.logic.global.presenter;

import dagger.internal.Factory;

public final class GlobalPurchaseHomeChildPresenter_Factory implements Factory<GlobalPurchaseHomeChildPresenter> {
  private static final GlobalPurchaseHomeChildPresenter_Factory INSTANCE = new GlobalPurchaseHomeChildPresenter_Factory();

  @Override
  public GlobalPurchaseHomeChildPresenter get() {
    return new GlobalPurchaseHomeChildPresenter();
  }

  public static GlobalPurchaseHomeChildPresenter_Factory create() {
    return INSTANCE;
  }

  public static GlobalPurchaseHomeChildPresenter newGlobalPurchaseHomeChildPresenter() {
    return new GlobalPurchaseHomeChildPresenter();
  }
}
