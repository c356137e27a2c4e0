/*
 * Supplies AfterSaleCountPresenter objects through Dagger's Factory interface. The factory itself
 * is one shared stateless object, while every get or newAfterSaleCountPresenter call builds a new
 * presenter.
 */
package com.alnorex.manji.logic.order.aftersale.presenter;

import dagger.internal.Factory;

public final class AfterSaleCountPresenter_Factory implements Factory<AfterSaleCountPresenter> {
    private static final AfterSaleCountPresenter_Factory INSTANCE = new AfterSaleCountPresenter_Factory();

    @Override
    public AfterSaleCountPresenter get() {
        return new AfterSaleCountPresenter();
    }

    /**
     * Returns the shared INSTANCE rather than allocating, since the factory keeps no per-use
     * state.
     */
    public static AfterSaleCountPresenter_Factory create() {
        return INSTANCE;
    }

    public static AfterSaleCountPresenter newAfterSaleCountPresenter() {
        return new AfterSaleCountPresenter();
    }
}
