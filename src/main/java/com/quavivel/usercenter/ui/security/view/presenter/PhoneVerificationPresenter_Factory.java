/*
 * Provides PhoneVerificationPresenter objects via the dagger Factory interface. create() always
 * returns the same static factory, while get() and newPhoneVerificationPresenter() build a new
 * presenter on each call using its no-argument constructor.
 */
package com.quavivel.usercenter.ui.security.view.presenter;

import dagger.internal.Factory;

public final class PhoneVerificationPresenter_Factory implements Factory<PhoneVerificationPresenter> {
  private static final PhoneVerificationPresenter_Factory INSTANCE = new PhoneVerificationPresenter_Factory();

  @Override
  public PhoneVerificationPresenter get() {
    return new PhoneVerificationPresenter();
  }

  public static PhoneVerificationPresenter_Factory create() {
    return INSTANCE;
  }

  public static PhoneVerificationPresenter newPhoneVerificationPresenter() {
    return new PhoneVerificationPresenter();
  }
}
