/*
 * Injects a presenter into BindGiftCardActivity: the provider given at construction is kept, and
 * each injectMembers call asks it for a SeeCardPasswordPresenter and passes that to the base MVP
 * activity's presenter injector.
 */
package com.alnorex.manji.logic.giftcard.activity;

import com.alnorex.manji.logic.giftcard.presenter.SeeCardPasswordPresenter;
import com.kotlin.base.ui.activity.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BindGiftCardActivity_MembersInjector implements MembersInjector<BindGiftCardActivity> {
  private final Provider<SeeCardPasswordPresenter> mPresenterProvider;

  public BindGiftCardActivity_MembersInjector(
      Provider<SeeCardPasswordPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BindGiftCardActivity> create(
      Provider<SeeCardPasswordPresenter> mPresenterProvider) {
    return new BindGiftCardActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BindGiftCardActivity instance) {
    // get() runs on every injection, so whether activities share a presenter depends on the
    // provider passed in.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
