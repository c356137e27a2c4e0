/*
 * Builds OriginalPasswordEditPresenter objects for dagger's Factory interface. The one factory is
 * held in a static field and returned by create(), and both get() and
 * newOriginalPasswordEditPresenter() call the no-argument constructor on every call.
 */
package com.quavivel.usercenter.ui.security.view.presenter;

import dagger.internal.Factory;

public final class OriginalPasswordEditPresenter_Factory implements Factory<OriginalPasswordEditPresenter> {
  private static final OriginalPasswordEditPresenter_Factory INSTANCE = new OriginalPasswordEditPresenter_Factory();

  @Override
  public OriginalPasswordEditPresenter get() {
    return new OriginalPasswordEditPresenter();
  }

  public static OriginalPasswordEditPresenter_Factory create() {
    return INSTANCE;
  }

  public static OriginalPasswordEditPresenter newOriginalPasswordEditPresenter() {
    return new OriginalPasswordEditPresenter();
  }
}
