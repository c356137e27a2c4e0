/*
 * Dagger factory that creates AfterSaleListPresenter with its no-argument constructor and needs no
 * dependencies.
 */
package com.alnorex.manji.logic.order.presenter;

import dagger.internal.Factory;

public final class AfterSaleListPresenter_Factory implements Factory<AfterSaleListPresenter> {
  private static final AfterSaleListPresenter_Factory INSTANCE = new AfterSaleListPresenter_Factory();

  @Override
  public AfterSaleListPresenter get() {
    // A fresh instance is returned on each call.
    return new AfterSaleListPresenter();
  }

  public static AfterSaleListPresenter_Factory create() {
    // Reuses the one static factory, because it has no fields to vary.
    return INSTANCE;
  }

  public static AfterSaleListPresenter newAfterSaleListPresenter() {
    return new AfterSaleListPresenter();
  }
}
