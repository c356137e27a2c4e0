/*
 * Dagger members injector for RechargeSuccessOrFailActivity: the constructor or create stores a
 * RechargeSuccessOrFailPresenter provider, and injectMembers pulls one presenter from it and hands
 * it to BaseMvpActivity_MembersInjector to set mPresenter.
 */
package com.alnorex.manji.logic.pay.activity;

import com.alnorex.manji.logic.user.presenter.RechargeSuccessOrFailPresenter;
import com.kotlin.base.ui.activity.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RechargeSuccessOrFailActivity_MembersInjector implements
    MembersInjector<RechargeSuccessOrFailActivity> {
  /**
   * Held for the injector's lifetime; nothing is read from it until injectMembers runs.
   */
  private final Provider<RechargeSuccessOrFailPresenter> mPresenterProvider;

  public RechargeSuccessOrFailActivity_MembersInjector(
      Provider<RechargeSuccessOrFailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RechargeSuccessOrFailActivity> create(
      Provider<RechargeSuccessOrFailPresenter> mPresenterProvider) {
    return new RechargeSuccessOrFailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RechargeSuccessOrFailActivity instance) {
    // Each injected activity triggers one provider lookup.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
