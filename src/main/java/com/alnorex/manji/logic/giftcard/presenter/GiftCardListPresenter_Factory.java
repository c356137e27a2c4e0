/*
 * Produces GiftCardListPresenter objects for Dagger with the no-argument constructor; the factory
 * holds no state, so one shared copy is enough.
 */
package com.alnorex.manji.logic.giftcard.presenter;

import dagger.internal.Factory;

public final class GiftCardListPresenter_Factory implements Factory<GiftCardListPresenter> {
  private static final GiftCardListPresenter_Factory INSTANCE = new GiftCardListPresenter_Factory();

  @Override
  public GiftCardListPresenter get() {
    // A new presenter is built on every call.
    return new GiftCardListPresenter();
  }

  public static GiftCardListPresenter_Factory create() {
    return INSTANCE;
  }

  public static GiftCardListPresenter newGiftCardListPresenter() {
    return new GiftCardListPresenter();
  }
}
