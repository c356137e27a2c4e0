/*
 * Provides GlobalPurchaseSpecialPresenter through Dagger's Factory interface; create reuses one
 * stateless INSTANCE, and both get and the static method call the no-argument constructor, giving
 * a new presenter per call.
 */
package com.alnorex.manji.logic.global.presenter;

import dagger.internal.Factory;

public final class GlobalPurchaseSpecialPresenter_Factory implements Factory<GlobalPurchaseSpecialPresenter> {
  private static final GlobalPurchaseSpecialPresenter_Factory INSTANCE = new GlobalPurchaseSpecialPresenter_Factory();

  @Override
  public GlobalPurchaseSpecialPresenter get() {
    return new GlobalPurchaseSpecialPresenter();
  }

  public static GlobalPurchaseSpecialPresenter_Factory create() {
    return INSTANCE;
  }

  public static GlobalPurchaseSpecialPresenter newGlobalPurchaseSpecialPresenter() {
    return new GlobalPurchaseSpecialPresenter();
  }
}
