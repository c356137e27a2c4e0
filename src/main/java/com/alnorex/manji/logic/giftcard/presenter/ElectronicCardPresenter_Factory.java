/*
 * Lets Dagger create ElectronicCardPresenter objects from the no-argument constructor, and
 * create() hands out a single shared factory.
 */
package com.alnorex.manji.logic.giftcard.presenter;

import dagger.internal.Factory;

public final class ElectronicCardPresenter_Factory implements Factory<ElectronicCardPresenter> {
  private static final ElectronicCardPresenter_Factory INSTANCE = new ElectronicCardPresenter_Factory();

  @Override
  public ElectronicCardPresenter get() {
    return new ElectronicCardPresenter();
  }

  public static ElectronicCardPresenter_Factory create() {
    return INSTANCE;
  }

  /**
   * This static path skips the factory object and builds the presenter directly.
   */
  public static ElectronicCardPresenter newElectronicCardPresenter() {
    return new ElectronicCardPresenter();
  }
}
