/*
 * Supplies GlobalShoppingRepository objects for dependency injection through one shared factory
 * object that builds a new repository on every get() call.
 */
package com.alnorex.manji.logic.product.empty;

import dagger.internal.Factory;

/** @see Factory */
public final class GlobalShoppingRepository_Factory implements Factory<GlobalShoppingRepository> {
  private static final GlobalShoppingRepository_Factory INSTANCE = new GlobalShoppingRepository_Factory();

  @Override
  public GlobalShoppingRepository get() {
    return new GlobalShoppingRepository();
  }

  public static GlobalShoppingRepository_Factory create() {
    return INSTANCE;
  }

  /**
   * Static path that skips the factory object and returns a new repository each time it is called.
   */
  public static GlobalShoppingRepository newGlobalShoppingRepository() {
    return new GlobalShoppingRepository();
  }
}
