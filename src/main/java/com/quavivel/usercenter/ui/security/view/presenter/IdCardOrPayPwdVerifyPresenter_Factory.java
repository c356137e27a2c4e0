/*
 * Provides IdCardOrPayPwdVerifyPresenter objects via the dagger Factory interface. create()
 * returns the single static factory; get() and newIdCardOrPayPwdVerifyPresenter() each construct a
 * new presenter with no arguments, so no state is reused between calls.
 */
package com.quavivel.usercenter.ui.security.view.presenter;

import dagger.internal.Factory;

public final class IdCardOrPayPwdVerifyPresenter_Factory implements Factory<IdCardOrPayPwdVerifyPresenter> {
  private static final IdCardOrPayPwdVerifyPresenter_Factory INSTANCE = new IdCardOrPayPwdVerifyPresenter_Factory();

  @Override
  public IdCardOrPayPwdVerifyPresenter get() {
    return new IdCardOrPayPwdVerifyPresenter();
  }

  public static IdCardOrPayPwdVerifyPresenter_Factory create() {
    return INSTANCE;
  }

  public static IdCardOrPayPwdVerifyPresenter newIdCardOrPayPwdVerifyPresenter() {
    return new IdCardOrPayPwdVerifyPresenter();
  }
}
