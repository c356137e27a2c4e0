/*
 * Fills the presenter of a GlobalPurchaseCountryDivisionActivity. The provider passed to create()
 * or to the constructor is kept, and each injectMembers call asks it for a presenter. That
 * presenter goes to the base MVP activity's injector, which sets the presenter field the activity
 * inherits.
 */
package com.alnorex.manji.logic.global.activity;

import com.alnorex.manji.logic.global.presenter.GlobalPurchaseCountryDivisionPresenter;
import com.kotlin.base.ui.activity.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GlobalPurchaseCountryDivisionActivity_MembersInjector implements MembersInjector<GlobalPurchaseCountryDivisionActivity> {
  private final Provider<GlobalPurchaseCountryDivisionPresenter> mPresenterProvider;

  public GlobalPurchaseCountryDivisionActivity_MembersInjector(
      Provider<GlobalPurchaseCountryDivisionPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GlobalPurchaseCountryDivisionActivity> create(
      Provider<GlobalPurchaseCountryDivisionPresenter> mPresenterProvider) {
    return new GlobalPurchaseCountryDivisionActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GlobalPurchaseCountryDivisionActivity instance) {
    // Calling get() here rather than at construction means every injected activity receives
    // whatever the provider yields at injection time.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
