/*
 * Builds AllApplyPresenter instances through a no-argument constructor, with no dependencies to
 * supply.
 */
package com.alnorex.manji.logic.main.presenter;

import dagger.internal.Factory;

public final class AllApplyPresenter_Factory implements Factory<AllApplyPresenter> {
  /**
   * The factory holds no state, so create hands every caller this one shared instance.
   */
  private static final AllApplyPresenter_Factory INSTANCE = new AllApplyPresenter_Factory();

  @Override
  public AllApplyPresenter get() {
    return new AllApplyPresenter();
  }

  public static AllApplyPresenter_Factory create() {
    return INSTANCE;
  }

  public static AllApplyPresenter newAllApplyPresenter() {
    return new AllApplyPresenter();
  }
}
