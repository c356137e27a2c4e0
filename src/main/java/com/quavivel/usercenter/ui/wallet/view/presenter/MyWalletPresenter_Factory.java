/*
 * Builds MyWalletPresenter for Dagger with its no-argument constructor; create shares one
 * stateless factory instance, and get and newMyWalletPresenter each return a new presenter.
 */
package com.quavivel.usercenter.ui.wallet.view.presenter;

import dagger.internal.Factory;

public final class MyWalletPresenter_Factory implements Factory<MyWalletPresenter> {
  private static final MyWalletPresenter_Factory INSTANCE = new MyWalletPresenter_Factory();

  @Override
  public MyWalletPresenter get() {
    return new MyWalletPresenter();
  }

  public static MyWalletPresenter_Factory create() {
    return INSTANCE;
  }

  public static MyWalletPresenter newMyWalletPresenter() {
    return new MyWalletPresenter();
  }
}
