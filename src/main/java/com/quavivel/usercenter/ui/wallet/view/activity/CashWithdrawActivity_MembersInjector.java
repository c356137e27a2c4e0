/*
 * Sets the presenter on a CashWithdrawActivity for Dagger. create wraps a provider of
 * CashWithdrawalPresenter, and injectMembers takes one presenter from that provider per call and
 * passes it to the base activity's injector, which stores it in the activity's presenter field.
 */
package com.quavivel.usercenter.ui.wallet.view.activity;

import com.kotlin.base.ui.activity.BaseMvpActivity_MembersInjector;
import com.quavivel.usercenter.ui.wallet.view.presenter.CashWithdrawalPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CashWithdrawActivity_MembersInjector implements MembersInjector<CashWithdrawActivity> {
  private final Provider<CashWithdrawalPresenter> mPresenterProvider;

  public CashWithdrawActivity_MembersInjector(
      Provider<CashWithdrawalPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CashWithdrawActivity> create(
      Provider<CashWithdrawalPresenter> mPresenterProvider) {
    return new CashWithdrawActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CashWithdrawActivity instance) {
    // The provider is asked on each call, so a new or shared presenter depends on its binding.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
