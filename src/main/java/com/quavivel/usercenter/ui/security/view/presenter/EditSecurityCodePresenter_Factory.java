/*
 * Supplies EditSecurityCodePresenter objects through the dagger Factory interface. create() always
 * hands back one shared factory, while each get() or newEditSecurityCodePresenter() call builds a
 * fresh presenter with its no-argument constructor.
 */
package com.quavivel.usercenter.ui.security.view.presenter;

import dagger.internal.Factory;

public final class EditSecurityCodePresenter_Factory implements Factory<EditSecurityCodePresenter> {
  private static final EditSecurityCodePresenter_Factory INSTANCE = new EditSecurityCodePresenter_Factory();

  @Override
  public EditSecurityCodePresenter get() {
    return new EditSecurityCodePresenter();
  }

  public static EditSecurityCodePresenter_Factory create() {
    return INSTANCE;
  }

  public static EditSecurityCodePresenter newEditSecurityCodePresenter() {
    return new EditSecurityCodePresenter();
  }
}
