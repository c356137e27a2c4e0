/*
 * Dagger members injector that fills a CashierActivity's mPresenter with a CashierPresenter,
 * delegating the field write to BaseMvpActivity_MembersInjector.
 */
package com.alnorex.manji.logic.pay;

import com.alnorex.manji.logic.pay.presenter.CashierPresenter;
import com.kotlin.base.ui.activity.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CashierActivity_MembersInjector implements MembersInjector<CashierActivity> {
  private final Provider<CashierPresenter> mPresenterProvider;

  public CashierActivity_MembersInjector(Provider<CashierPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CashierActivity> create(
      Provider<CashierPresenter> mPresenterProvider) {
    return new CashierActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CashierActivity instance) {
    // The provider is asked on each call, so whether activities share one presenter depends on how
    // the provider is scoped.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
