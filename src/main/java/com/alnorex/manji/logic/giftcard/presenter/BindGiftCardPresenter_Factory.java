/*
 * Supplies BindGiftCardPresenter instances for Dagger by calling its no-argument constructor, with
 * one shared factory object.
 */
package com.alnorex.manji.logic.giftcard.presenter;

import dagger.internal.Factory;

public final class BindGiftCardPresenter_Factory implements Factory<BindGiftCardPresenter> {
  /**
   * The factory has no fields, so this one instance serves every caller of create().
   */
  private static final BindGiftCardPresenter_Factory INSTANCE = new BindGiftCardPresenter_Factory();

  @Override
  public BindGiftCardPresenter get() {
    return new BindGiftCardPresenter();
  }

  public static BindGiftCardPresenter_Factory create() {
    return INSTANCE;
  }

  public static BindGiftCardPresenter newBindGiftCardPresenter() {
    return new BindGiftCardPresenter();
  }
}
