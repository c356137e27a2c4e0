/*
 * Supplies AfterSaleListPresenter objects through Dagger's Factory interface. The factory itself
 * is one shared stateless object, while every get or newAfterSaleListPresenter call builds a new
 * presenter.
 */
package com.alnorex.manji.logic.order.aftersale.presenter;

import dagger.internal.Factory;

public final class AfterSaleListPresenter_Factory implements Factory<AfterSaleListPresenter> {
    private static final AfterSaleListPresenter_Factory INSTANCE = new AfterSaleListPresenter_Factory();

    @Override
    public AfterSaleListPresenter get() {
        return new AfterSaleListPresenter();
    }

    /**
     * Returns the shared INSTANCE rather than allocating, since the factory keeps no per-use
     * state.
     */
    public static AfterSaleListPresenter_Factory create() {
        return INSTANCE;
    }

    public static AfterSaleListPresenter newAfterSaleListPresenter() {
        return new AfterSaleListPresenter();
    }
}
