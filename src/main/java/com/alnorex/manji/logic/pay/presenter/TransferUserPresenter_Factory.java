/*
 * Provides TransferUserPresenter objects, each built with the no-argument constructor, either from
 * the shared factory returned by create or from the static newTransferUserPresenter.
 */
package com.alnorex.manji.logic.pay.presenter;

import dagger.internal.Factory;

public final class TransferUserPresenter_Factory implements Factory<TransferUserPresenter> {
  private static final TransferUserPresenter_Factory INSTANCE = new TransferUserPresenter_Factory();

  @Override
  public TransferUserPresenter get() {
    return new TransferUserPresenter();
  }

  public static TransferUserPresenter_Factory create() {
    return INSTANCE;
  }

  public static TransferUserPresenter newTransferUserPresenter() {
    return new TransferUserPresenter();
  }
}
