/*
 * Injects a CardOrderSubmitPresenter into CardOrderSubmitActivity: the provider given to the
 * constructor or create is stored, and each injectMembers call takes a presenter from it and sets
 * it through the base MVP activity's injector.
 */
package com.alnorex.manji.logic.giftcard.activity;

import com.alnorex.manji.logic.giftcard.presenter.CardOrderSubmitPresenter;
import com.kotlin.base.ui.activity.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardOrderSubmitActivity_MembersInjector implements MembersInjector<CardOrderSubmitActivity> {
  private final Provider<CardOrderSubmitPresenter> mPresenterProvider;

  public CardOrderSubmitActivity_MembersInjector(
      Provider<CardOrderSubmitPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CardOrderSubmitActivity> create(
      Provider<CardOrderSubmitPresenter> mPresenterProvider) {
    return new CardOrderSubmitActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CardOrderSubmitActivity instance) {
    // A presenter is requested anew on each call; repeat injections get whatever the provider
    // returns each time.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
