/*
 * Dagger factory that builds ModifyApplyPresenter with no constructor arguments or injected
 * fields.
 */
package com.alnorex.manji.logic.order.presenter;

import dagger.internal.Factory;

public final class ModifyApplyPresenter_Factory implements Factory<ModifyApplyPresenter> {
  private static final ModifyApplyPresenter_Factory INSTANCE = new ModifyApplyPresenter_Factory();

  @Override
  public ModifyApplyPresenter get() {
    // Returns a newly constructed presenter each time.
    return new ModifyApplyPresenter();
  }

  public static ModifyApplyPresenter_Factory create() {
    // One stateless static factory serves every caller.
    return INSTANCE;
  }

  public static ModifyApplyPresenter newModifyApplyPresenter() {
    return new ModifyApplyPresenter();
  }
}
