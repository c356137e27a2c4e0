/*
 * Dagger factory that provides CreateOrderPresenter instances built with no dependencies.
 */
package com.alnorex.manji.logic.order.presenter;

import dagger.internal.Factory;

public final class CreateOrderPresenter_Factory implements Factory<CreateOrderPresenter> {
  private static final CreateOrderPresenter_Factory INSTANCE = new CreateOrderPresenter_Factory();

  @Override
  public CreateOrderPresenter get() {
    // Returns a new presenter each time, since nothing is cached.
    return new CreateOrderPresenter();
  }

  public static CreateOrderPresenter_Factory create() {
    // Returns the shared static factory, which carries no state.
    return INSTANCE;
  }

  public static CreateOrderPresenter newCreateOrderPresenter() {
    return new CreateOrderPresenter();
  }
}
