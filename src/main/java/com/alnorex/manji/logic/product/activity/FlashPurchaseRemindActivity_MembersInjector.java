/*
 * Puts a FlashPurchaseRemindPresenter into a FlashPurchaseRemindActivity. The injector keeps the
 * Provider it was built with. Each injectMembers call takes one presenter from that Provider and
 * stores it through BaseMvpActivity_MembersInjector.injectMPresenter.
 */
package com.alnorex.manji.logic.product.activity;

import com.alnorex.manji.logic.product.presenter.FlashPurchaseRemindPresenter;
import com.kotlin.base.ui.activity.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class FlashPurchaseRemindActivity_MembersInjector implements MembersInjector<FlashPurchaseRemindActivity> {
  // Whether injected activities share a presenter depends on this Provider, which is fixed at
  // construction.
  private final Provider<FlashPurchaseRemindPresenter> mPresenterProvider;

  public FlashPurchaseRemindActivity_MembersInjector(
      Provider<FlashPurchaseRemindPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FlashPurchaseRemindActivity> create(
      Provider<FlashPurchaseRemindPresenter> mPresenterProvider) {
    return new FlashPurchaseRemindActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FlashPurchaseRemindActivity instance) {
    // The Provider is asked again on every call, so injecting an activity twice can replace its
    // presenter.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
