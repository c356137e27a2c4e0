/*
 * Provides VerifyIdCardPresenter objects via the dagger Factory interface. create() returns a
 * single static factory, and get() and newVerifyIdCardPresenter() each construct a separate
 * presenter with no arguments.
 */
package com.quavivel.usercenter.ui.security.view.presenter;

import dagger.internal.Factory;

public final class VerifyIdCardPresenter_Factory implements Factory<VerifyIdCardPresenter> {
  private static final VerifyIdCardPresenter_Factory INSTANCE = new VerifyIdCardPresenter_Factory();

  @Override
  public VerifyIdCardPresenter get() {
    return new VerifyIdCardPresenter();
  }

  public static VerifyIdCardPresenter_Factory create() {
    return INSTANCE;
  }

  public static VerifyIdCardPresenter newVerifyIdCardPresenter() {
    return new VerifyIdCardPresenter();
  }
}
