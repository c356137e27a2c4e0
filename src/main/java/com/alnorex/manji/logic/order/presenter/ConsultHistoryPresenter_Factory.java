/*
 * Dagger factory for ConsultHistoryPresenter; the presenter takes no constructor arguments and
 * needs no injected fields.
 */
package com.alnorex.manji.logic.order.presenter;

import dagger.internal.Factory;

public final class ConsultHistoryPresenter_Factory implements Factory<ConsultHistoryPresenter> {
  private static final ConsultHistoryPresenter_Factory INSTANCE = new ConsultHistoryPresenter_Factory();

  @Override
  public ConsultHistoryPresenter get() {
    // Builds a separate presenter for every request.
    return new ConsultHistoryPresenter();
  }

  public static ConsultHistoryPresenter_Factory create() {
    // The same stateless factory instance is handed to every caller.
    return INSTANCE;
  }

  public static ConsultHistoryPresenter newConsultHistoryPresenter() {
    return new ConsultHistoryPresenter();
  }
}
