/*
 * Creates SeeCardPasswordPresenter objects for Dagger through the no-argument constructor and
 * exposes one shared factory.
 */
package com.alnorex.manji.logic.giftcard.presenter;

import dagger.internal.Factory;

public final class SeeCardPasswordPresenter_Factory implements Factory<SeeCardPasswordPresenter> {
  private static final SeeCardPasswordPresenter_Factory INSTANCE = new SeeCardPasswordPresenter_Factory();

  @Override
  public SeeCardPasswordPresenter get() {
    return new SeeCardPasswordPresenter();
  }

  public static SeeCardPasswordPresenter_Factory create() {
    // Always returns the same object, since the factory carries no fields.
    return INSTANCE;
  }

  public static SeeCardPasswordPresenter newSeeCardPasswordPresenter() {
    return new SeeCardPasswordPresenter();
  }
}
