/*
 * Sets the presenter on an AccountFlowActivity for Dagger. create wraps a provider of
 * AccountFlowPresenter, and injectMembers takes one presenter from that provider per call and
 * hands it to the base activity's injector, which stores it on the activity.
 */
package com.quavivel.usercenter.ui.wallet.view.activity;

import com.kotlin.base.ui.activity.BaseMvpActivity_MembersInjector;
import com.quavivel.usercenter.ui.wallet.view.presenter.AccountFlowPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountFlowActivity_MembersInjector implements MembersInjector<AccountFlowActivity> {
  private final Provider<AccountFlowPresenter> mPresenterProvider;

  public AccountFlowActivity_MembersInjector(Provider<AccountFlowPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AccountFlowActivity> create(
      Provider<AccountFlowPresenter> mPresenterProvider) {
    return new AccountFlowActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AccountFlowActivity instance) {
    // get() runs on every injection, so whether activities share a presenter depends on how the
    // provider is bound.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
