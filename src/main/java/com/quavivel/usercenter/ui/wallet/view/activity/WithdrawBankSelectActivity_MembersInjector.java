/*
 * Sets the presenter on a WithdrawBankSelectActivity for Dagger. create wraps a provider of
 * WithdrawBankSelectPresenter, and injectMembers pulls one presenter from that provider each time
 * it runs and passes it to the base activity's injector, which stores it in the activity's
 * presenter field.
 */
package com.quavivel.usercenter.ui.wallet.view.activity;

import com.kotlin.base.ui.activity.BaseMvpActivity_MembersInjector;
import com.quavivel.usercenter.ui.wallet.view.presenter.WithdrawBankSelectPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WithdrawBankSelectActivity_MembersInjector implements MembersInjector<WithdrawBankSelectActivity> {
  private final Provider<WithdrawBankSelectPresenter> mPresenterProvider;

  public WithdrawBankSelectActivity_MembersInjector(
      Provider<WithdrawBankSelectPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WithdrawBankSelectActivity> create(
      Provider<WithdrawBankSelectPresenter> mPresenterProvider) {
    return new WithdrawBankSelectActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WithdrawBankSelectActivity instance) {
    // get() runs on every injection, so whether the presenter is fresh or shared comes from the
    // provider's binding.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
