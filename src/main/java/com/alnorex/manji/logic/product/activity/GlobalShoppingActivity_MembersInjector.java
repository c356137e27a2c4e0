/*
 * Gives a GlobalShoppingActivity its GlobalShoppingPresenter. The Provider passed to the
 * constructor or to create is stored. Each injectMembers call takes a presenter from it and writes
 * that presenter into the activity through BaseMvpActivity_MembersInjector.injectMPresenter.
 */
package com.alnorex.manji.logic.product.activity;

import com.alnorex.manji.logic.product.presenter.GlobalShoppingPresenter;
import com.kotlin.base.ui.activity.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class GlobalShoppingActivity_MembersInjector implements MembersInjector<GlobalShoppingActivity> {
  // Set once and never reassigned; every injection goes through this Provider.
  private final Provider<GlobalShoppingPresenter> mPresenterProvider;

  public GlobalShoppingActivity_MembersInjector(
      Provider<GlobalShoppingPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GlobalShoppingActivity> create(
      Provider<GlobalShoppingPresenter> mPresenterProvider) {
    return new GlobalShoppingActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GlobalShoppingActivity instance) {
    // A presenter is taken on each call rather than once, so any scoping comes from the Provider
    // alone.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
