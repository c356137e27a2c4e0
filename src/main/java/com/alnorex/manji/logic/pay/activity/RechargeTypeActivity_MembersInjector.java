/*
 * Dagger members injector that sets a RechargeTypeActivity's mPresenter to a RechargeTypePresenter
 * drawn from the stored provider, writing through the shared BaseMvpActivity_MembersInjector
 * helper.
 */
package com.alnorex.manji.logic.pay.activity;

import com.alnorex.manji.logic.user.presenter.RechargeTypePresenter;
import com.kotlin.base.ui.activity.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RechargeTypeActivity_MembersInjector
    implements MembersInjector<RechargeTypeActivity> {
  private final Provider<RechargeTypePresenter> mPresenterProvider;

  public RechargeTypeActivity_MembersInjector(
      Provider<RechargeTypePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Returns the interface type, so callers depend only on MembersInjector.
   */
  public static MembersInjector<RechargeTypeActivity> create(
      Provider<RechargeTypePresenter> mPresenterProvider) {
    return new RechargeTypeActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RechargeTypeActivity instance) {
    // One provider call per injection.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
