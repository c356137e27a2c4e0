/*
 * Dagger factory for GlobalPurchaseRecommendPresenter, which needs no constructor arguments, so
 * the single INSTANCE returned by create can serve every caller while get still builds a separate
 * presenter each time.
 */
package com.alnorex.manji.logic.global.presenter;

import dagger.internal.Factory;

public final class GlobalPurchaseRecommendPresenter_Factory implements Factory<GlobalPurchaseRecommendPresenter> {
  private static final GlobalPurchaseRecommendPresenter_Factory INSTANCE = new GlobalPurchaseRecommendPresenter_Factory();

  @Override
  public GlobalPurchaseRecommendPresenter get() {
    return new GlobalPurchaseRecommendPresenter();
  }

  public static GlobalPurchaseRecommendPresenter_Factory create() {
    return INSTANCE;
  }

  public static GlobalPurchaseRecommendPresenter newGlobalPurchaseRecommendPresenter() {
    return new GlobalPurchaseRecommendPresenter();
  }
}
