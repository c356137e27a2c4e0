/*
 * Supplies FlashPurchaseRepository objects for dependency injection through one shared factory
 * object that builds a new repository on every get() call.
 */
package com.alnorex.manji.logic.product.empty;

import dagger.internal.Factory;

/** @see Factory */
public final class FlashPurchaseRepository_Factory implements Factory<FlashPurchaseRepository> {
  private static final FlashPurchaseRepository_Factory INSTANCE = new FlashPurchaseRepository_Factory();

  @Override
  public FlashPurchaseRepository get() {
    return new FlashPurchaseRepository();
  }

  public static FlashPurchaseRepository_Factory create() {
    return INSTANCE;
  }

  /**
   * Static path that skips the factory object and returns a new, unshared repository.
   */
  public static FlashPurchaseRepository newFlashPurchaseRepository() {
    return new FlashPurchaseRepository();
  }
}
