/*
 * Dagger factory that produces MyOrderPresenter instances with no dependencies.
 */
package com.alnorex.manji.logic.order.my.presenter;

import dagger.internal.Factory;

public final class MyOrderPresenter_Factory implements Factory<MyOrderPresenter> {
  private static final MyOrderPresenter_Factory INSTANCE = new MyOrderPresenter_Factory();

  @Override
  public MyOrderPresenter get() {
    // Creates a new presenter on every call.
    return new MyOrderPresenter();
  }

  public static MyOrderPresenter_Factory create() {
    // The factory is stateless, so one static instance serves every caller.
    return INSTANCE;
  }

  public static MyOrderPresenter newMyOrderPresenter() {
    return new MyOrderPresenter();
  }
}
