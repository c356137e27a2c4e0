/*
 * Supplies new ShortCartRepository objects; the stateless factory is shared through create, while
 * get and newShortCartRepository each construct a fresh repository.
 */
package com.alnorex.manji.logic.main.shopcart.repository;

import dagger.internal.Factory;

public final class ShortCartRepository_Factory implements Factory<ShortCartRepository> {
  private static final ShortCartRepository_Factory INSTANCE = new ShortCartRepository_Factory();

  @Override
  public ShortCartRepository get() {
    return new ShortCartRepository();
  }

  public static ShortCartRepository_Factory create() {
    return INSTANCE;
  }

  public static ShortCartRepository newShortCartRepository() {
    return new ShortCartRepository();
  }
}
