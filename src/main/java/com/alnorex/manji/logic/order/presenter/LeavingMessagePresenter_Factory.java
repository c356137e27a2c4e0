/*
 * Dagger factory for LeavingMessagePresenter that constructs each presenter directly, with nothing
 * injected.
 */
package com.alnorex.manji.logic.order.presenter;

import dagger.internal.Factory;

public final class LeavingMessagePresenter_Factory implements Factory<LeavingMessagePresenter> {
  private static final LeavingMessagePresenter_Factory INSTANCE = new LeavingMessagePresenter_Factory();

  @Override
  public LeavingMessagePresenter get() {
    // Every call yields a distinct presenter instance.
    return new LeavingMessagePresenter();
  }

  public static LeavingMessagePresenter_Factory create() {
    // The factory has no state, so a single static copy is reused.
    return INSTANCE;
  }

  public static LeavingMessagePresenter newLeavingMessagePresenter() {
    return new LeavingMessagePresenter();
  }
}
