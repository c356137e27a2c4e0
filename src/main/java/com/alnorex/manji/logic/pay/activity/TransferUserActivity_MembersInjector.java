/*
 * Dagger members injector that supplies a TransferUserActivity with a TransferUserPresenter,
 * storing the provider up front and resolving it only when injectMembers is called on an activity.
 */
package com.alnorex.manji.logic.pay.activity;

import com.alnorex.manji.logic.pay.presenter.TransferUserPresenter;
import com.kotlin.base.ui.activity.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransferUserActivity_MembersInjector
    implements MembersInjector<TransferUserActivity> {
  private final Provider<TransferUserPresenter> mPresenterProvider;

  public TransferUserActivity_MembersInjector(
      Provider<TransferUserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TransferUserActivity> create(
      Provider<TransferUserPresenter> mPresenterProvider) {
    return new TransferUserActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TransferUserActivity instance) {
    // The field is set by BaseMvpActivity_MembersInjector, the base activity's own injector,
    // rather than being assigned here.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
