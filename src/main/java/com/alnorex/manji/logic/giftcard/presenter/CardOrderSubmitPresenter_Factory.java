/*
 * Supplies CardOrderSubmitPresenter instances for Dagger through its no-argument constructor, and
 * one shared factory object serves all requests.
 */
package com.alnorex.manji.logic.giftcard.presenter;

import dagger.internal.Factory;

public final class CardOrderSubmitPresenter_Factory implements Factory<CardOrderSubmitPresenter> {
  private static final CardOrderSubmitPresenter_Factory INSTANCE = new CardOrderSubmitPresenter_Factory();

  @Override
  public CardOrderSubmitPresenter get() {
    return new CardOrderSubmitPresenter();
  }

  public static CardOrderSubmitPresenter_Factory create() {
    return INSTANCE;
  }

  public static CardOrderSubmitPresenter newCardOrderSubmitPresenter() {
    return new CardOrderSubmitPresenter();
  }
}
