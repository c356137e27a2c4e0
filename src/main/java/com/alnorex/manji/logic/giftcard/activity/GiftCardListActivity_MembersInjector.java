/*
 * Injects a GiftCardListPresenter into GiftCardListActivity: create or the constructor stores the
 * provider, and injectMembers pulls a presenter from it and sets it through the base MVP
 * activity's injector.
 */
package com.alnorex.manji.logic.giftcard.activity;

import com.alnorex.manji.logic.giftcard.presenter.GiftCardListPresenter;
import com.kotlin.base.ui.activity.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GiftCardListActivity_MembersInjector implements MembersInjector<GiftCardListActivity> {
  private final Provider<GiftCardListPresenter> mPresenterProvider;

  public GiftCardListActivity_MembersInjector(
      Provider<GiftCardListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GiftCardListActivity> create(
      Provider<GiftCardListPresenter> mPresenterProvider) {
    return new GiftCardListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GiftCardListActivity instance) {
    // The provider is queried per call, so reuse of one presenter across activities depends only
    // on that provider.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
