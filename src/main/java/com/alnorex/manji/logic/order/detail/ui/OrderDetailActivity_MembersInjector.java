/*
 * Fills two presenter fields on an OrderDetailActivity. The base MVP presenter goes through the
 * shared base-activity setter, and the group booking presenter is written straight into the
 * activity's own field. injectMembers takes one value from each provider in that order, and the
 * static setter for the group booking presenter can also be called on its own.
 */
package com.alnorex.manji.logic.order.detail.ui;

import com.alnorex.manji.logic.groupbooking.presenter.GroupBookingPresenter;
import com.alnorex.manji.logic.order.detail.presenter.OrderDetailPresenter;
import com.kotlin.base.ui.activity.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderDetailActivity_MembersInjector implements MembersInjector<OrderDetailActivity> {
  private final Provider<OrderDetailPresenter> mPresenterProvider;

  private final Provider<GroupBookingPresenter> mGroupBookingPresenterProvider;

  public OrderDetailActivity_MembersInjector(Provider<OrderDetailPresenter> mPresenterProvider,
      Provider<GroupBookingPresenter> mGroupBookingPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mGroupBookingPresenterProvider = mGroupBookingPresenterProvider;
  }

  public static MembersInjector<OrderDetailActivity> create(
      Provider<OrderDetailPresenter> mPresenterProvider,
      Provider<GroupBookingPresenter> mGroupBookingPresenterProvider) {
    return new OrderDetailActivity_MembersInjector(mPresenterProvider, mGroupBookingPresenterProvider);
  }

  @Override
  public void injectMembers(OrderDetailActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMGroupBookingPresenter(instance, mGroupBookingPresenterProvider.get());
  }

  public static void injectMGroupBookingPresenter(OrderDetailActivity instance,
      GroupBookingPresenter mGroupBookingPresenter) {
    // The field is written directly, so mGroupBookingPresenter must stay visible to this package,
    // or this line stops compiling.
    instance.mGroupBookingPresenter = mGroupBookingPresenter;
  }
}
