/*
 * Dagger factory that builds MyOrderDoPresenter through its no-argument constructor.
 */
package com.alnorex.manji.logic.order.my.presenter;

import dagger.internal.Factory;

public final class MyOrderDoPresenter_Factory implements Factory<MyOrderDoPresenter> {
  private static final MyOrderDoPresenter_Factory INSTANCE = new MyOrderDoPresenter_Factory();

  @Override
  public MyOrderDoPresenter get() {
    // Each call returns a new presenter, with no scoping.
    return new MyOrderDoPresenter();
  }

  public static MyOrderDoPresenter_Factory create() {
    // Returns the single shared factory, since it holds no state.
    return INSTANCE;
  }

  public static MyOrderDoPresenter newMyOrderDoPresenter() {
    return new MyOrderDoPresenter();
  }
}
