/*
 * Dagger factory for a presenter that takes no constructor arguments, so create hands out one
 * shared INSTANCE. Both get and newGlobalShoppingPresenter build a new presenter on each call and
 * leave its repository field for the members injector to fill.
 */
package com.alnorex.manji.logic.product.presenter;

import dagger.internal.Factory;

public final class GlobalShoppingPresenter_Factory implements Factory<GlobalShoppingPresenter> {
  private static final GlobalShoppingPresenter_Factory INSTANCE = new GlobalShoppingPresenter_Factory();

  @Override
  public GlobalShoppingPresenter get() {
    return new GlobalShoppingPresenter();
  }

  public static GlobalShoppingPresenter_Factory create() {
    return INSTANCE;
  }

  public static GlobalShoppingPresenter newGlobalShoppingPresenter() {
    return new GlobalShoppingPresenter();
  }
}
