/*
 * Supplies FlashPurchaseRemindPresenter through the dagger Factory contract: get() and the static
 * method each build a new presenter with its no-argument constructor, while create() always
 * returns the one shared factory.
 */
package com.alnorex.manji.logic.product.presenter;

import dagger.internal.Factory;

public final class FlashPurchaseRemindPresenter_Factory implements Factory<FlashPurchaseRemindPresenter> {
  private static final FlashPurchaseRemindPresenter_Factory INSTANCE = new FlashPurchaseRemindPresenter_Factory();

  @Override
  public FlashPurchaseRemindPresenter get() {
    return new FlashPurchaseRemindPresenter();
  }

  public static FlashPurchaseRemindPresenter_Factory create() {
    return INSTANCE;
  }

  public static FlashPurchaseRemindPresenter newFlashPurchaseRemindPresenter() {
    return new FlashPurchaseRemindPresenter();
  }
}
