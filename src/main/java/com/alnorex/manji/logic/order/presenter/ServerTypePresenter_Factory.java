/*
 * Dagger factory that builds ServerTypePresenter instances with no constructor arguments.
 */
package com.alnorex.manji.logic.order.presenter;

import dagger.internal.Factory;

public final class ServerTypePresenter_Factory implements Factory<ServerTypePresenter> {
  private static final ServerTypePresenter_Factory INSTANCE = new ServerTypePresenter_Factory();

  @Override
  public ServerTypePresenter get() {
    // Returns a new presenter every time, with no scoping or caching.
    return new ServerTypePresenter();
  }

  public static ServerTypePresenter_Factory create() {
    // A single stateless static factory is reused by every caller.
    return INSTANCE;
  }

  public static ServerTypePresenter newServerTypePresenter() {
    return new ServerTypePresenter();
  }
}
