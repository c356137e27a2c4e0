/*
 * Dagger factory that creates CustomerServicePresenter instances through the no-argument
 * constructor.
 */
package com.alnorex.manji.logic.user.presenter;

import dagger.internal.Factory;

public final class CustomerServicePresenter_Factory implements Factory<CustomerServicePresenter> {
  /**
   * The factory holds no state, so one shared instance serves every create() call.
   */
  private static final CustomerServicePresenter_Factory INSTANCE = new CustomerServicePresenter_Factory();

  @Override
  public CustomerServicePresenter get() {
    // Returns a new presenter on every call, never a cached one.
    return new CustomerServicePresenter();
  }

  public static CustomerServicePresenter_Factory create() {
    return INSTANCE;
  }

  public static CustomerServicePresenter newCustomerServicePresenter() {
    return new CustomerServicePresenter();
  }
}
