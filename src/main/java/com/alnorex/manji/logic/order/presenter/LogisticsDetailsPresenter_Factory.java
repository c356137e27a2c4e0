/*
 * Dagger factory that creates LogisticsDetailsPresenter through its no-argument constructor,
 * without injected dependencies.
 */
package com.alnorex.manji.logic.order.presenter;

import dagger.internal.Factory;

public final class LogisticsDetailsPresenter_Factory implements Factory<LogisticsDetailsPresenter> {
  private static final LogisticsDetailsPresenter_Factory INSTANCE = new LogisticsDetailsPresenter_Factory();

  @Override
  public LogisticsDetailsPresenter get() {
    // Produces a new presenter per call.
    return new LogisticsDetailsPresenter();
  }

  public static LogisticsDetailsPresenter_Factory create() {
    // Hands out the one static factory instance, since it needs no configuration.
    return INSTANCE;
  }

  public static LogisticsDetailsPresenter newLogisticsDetailsPresenter() {
    return new LogisticsDetailsPresenter();
  }
}
