/*
 * Sets the presenter field of an OrderRefundDetailActivity to an OrderRefundDetailPresenter from
 * the stored Provider. It passes that presenter to
 * BaseMvpActivity_MembersInjector.injectMPresenter. create is a static shortcut for the
 * constructor.
 */
package com.alnorex.manji.logic.order.aftersale.ui;

import com.alnorex.manji.logic.order.aftersale.presenter.OrderRefundDetailPresenter;
import com.kotlin.base.ui.activity.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OrderRefundDetailActivity_MembersInjector implements MembersInjector<OrderRefundDetailActivity> {
    // Source of presenters for every injection; this class itself never caches a presenter between
    // calls.
    private final Provider<OrderRefundDetailPresenter> mPresenterProvider;

    public OrderRefundDetailActivity_MembersInjector(Provider<OrderRefundDetailPresenter> mPresenterProvider) {
        // Stored as given with no null check, so a null provider fails with NullPointerException
        // at injection time.
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<OrderRefundDetailActivity> create(
        Provider<OrderRefundDetailPresenter> mPresenterProvider) {
        return new OrderRefundDetailActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(OrderRefundDetailActivity instance) {
        // One provider.get per call; injecting the same activity again overwrites its presenter
        // with the newly fetched one.
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
