/*
 * Supplies RealNamePresenter objects through dagger's Factory interface. create() returns the one
 * shared factory, and get() and newRealNamePresenter() each build a new presenter without
 * arguments.
 */
package com.quavivel.usercenter.ui.security.view.presenter;

import dagger.internal.Factory;

public final class RealNamePresenter_Factory implements Factory<RealNamePresenter> {
  private static final RealNamePresenter_Factory INSTANCE = new RealNamePresenter_Factory();

  @Override
  public RealNamePresenter get() {
    return new RealNamePresenter();
  }

  public static RealNamePresenter_Factory create() {
    return INSTANCE;
  }

  public static RealNamePresenter newRealNamePresenter() {
    return new RealNamePresenter();
  }
}
