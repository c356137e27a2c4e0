/*
 * Puts a CreateOrderPresenter into an OrderCreateActivity's presenter field through Dagger's
 * MembersInjector contract. Each injectMembers call asks the stored provider for a presenter and
 * hands it to the base MVP activity's static setter.
 */
package com.alnorex.manji.logic.order.create;

import com.alnorex.manji.logic.order.presenter.CreateOrderPresenter;
import com.kotlin.base.ui.activity.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderCreateActivity_MembersInjector implements MembersInjector<OrderCreateActivity> {
  private final Provider<CreateOrderPresenter> mPresenterProvider;

  public OrderCreateActivity_MembersInjector(Provider<CreateOrderPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OrderCreateActivity> create(
      Provider<CreateOrderPresenter> mPresenterProvider) {
    return new OrderCreateActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OrderCreateActivity instance) {
    // The provider is asked again on every injection, so whether two activities get the same
    // presenter depends only on the provider passed to create.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
