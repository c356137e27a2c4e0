/*
 * Sets the presenter on a CashWithdrawRecordActivity for Dagger. create wraps a provider of
 * CashWithdrawRecordPresenter, and injectMembers pulls one presenter from that provider each time
 * it runs and passes it to the base activity's injector, which stores it in the activity's
 * presenter field.
 */
package com.quavivel.usercenter.ui.wallet.view.activity;

import com.kotlin.base.ui.activity.BaseMvpActivity_MembersInjector;
import com.quavivel.usercenter.ui.wallet.view.presenter.CashWithdrawRecordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CashWithdrawRecordActivity_MembersInjector implements MembersInjector<CashWithdrawRecordActivity> {
  private final Provider<CashWithdrawRecordPresenter> mPresenterProvider;

  public CashWithdrawRecordActivity_MembersInjector(
      Provider<CashWithdrawRecordPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CashWithdrawRecordActivity> create(
      Provider<CashWithdrawRecordPresenter> mPresenterProvider) {
    return new CashWithdrawRecordActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CashWithdrawRecordActivity instance) {
    // get() runs on every injection, so whether the presenter is fresh or shared comes from the
    // provider's binding.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
