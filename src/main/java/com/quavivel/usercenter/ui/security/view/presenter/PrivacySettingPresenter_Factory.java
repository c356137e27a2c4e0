/*
 * Builds PrivacySettingPresenter objects for dagger's Factory interface. One static factory is
 * shared through create(), and get() and newPrivacySettingPresenter() both return a fresh
 * presenter made with no arguments.
 */
package com.quavivel.usercenter.ui.security.view.presenter;

import dagger.internal.Factory;

public final class PrivacySettingPresenter_Factory implements Factory<PrivacySettingPresenter> {
  private static final PrivacySettingPresenter_Factory INSTANCE = new PrivacySettingPresenter_Factory();

  @Override
  public PrivacySettingPresenter get() {
    return new PrivacySettingPresenter();
  }

  public static PrivacySettingPresenter_Factory create() {
    return INSTANCE;
  }

  public static PrivacySettingPresenter newPrivacySettingPresenter() {
    return new PrivacySettingPresenter();
  }
}
