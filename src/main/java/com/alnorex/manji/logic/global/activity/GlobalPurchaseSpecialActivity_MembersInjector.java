/*
 * Injects a GlobalPurchaseSpecialPresenter into a GlobalPurchaseSpecialActivity through the
 * presenter field that the base MVP activity declares, taking the presenter from a stored
 * provider.
 */
package com.alnorex.manji.logic.global.activity;

import com.alnorex.manji.logic.global.presenter.GlobalPurchaseSpecialPresenter;
import com.kotlin.base.ui.activity.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GlobalPurchaseSpecialActivity_MembersInjector implements MembersInjector<GlobalPurchaseSpecialActivity> {
  private final Provider<GlobalPurchaseSpecialPresenter> mPresenterProvider;

  public GlobalPurchaseSpecialActivity_MembersInjector(
      Provider<GlobalPurchaseSpecialPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GlobalPurchaseSpecialActivity> create(
      Provider<GlobalPurchaseSpecialPresenter> mPresenterProvider) {
    return new GlobalPurchaseSpecialActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GlobalPurchaseSpecialActivity instance) {
    // The provider is asked once per injection, so separate activities get separate presenters
    // whenever the provider builds new ones.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
