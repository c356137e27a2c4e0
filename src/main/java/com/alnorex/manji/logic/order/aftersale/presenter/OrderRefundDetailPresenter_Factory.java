/*
 * Supplies OrderRefundDetailPresenter objects through Dagger's Factory interface. The factory
 * itself is one shared stateless object, while every get or newOrderRefundDetailPresenter call
 * constructs a new presenter.
 */
package com.alnorex.manji.logic.order.aftersale.presenter;

import dagger.internal.Factory;

public final class OrderRefundDetailPresenter_Factory implements Factory<OrderRefundDetailPresenter> {
    private static final OrderRefundDetailPresenter_Factory INSTANCE = new OrderRefundDetailPresenter_Factory();

    @Override
    public OrderRefundDetailPresenter get() {
        return new OrderRefundDetailPresenter();
    }

    /**
     * Returns the shared INSTANCE, so every caller of create receives the same factory object.
     */
    public static OrderRefundDetailPresenter_Factory create() {
        return INSTANCE;
    }

    public static OrderRefundDetailPresenter newOrderRefundDetailPresenter() {
        return new OrderRefundDetailPresenter();
    }
}
