/*
 * Supplies AfterSaleComplexPresenter objects through Dagger's Factory interface. The factory
 * itself is one shared stateless object, while every get or newAfterSaleComplexPresenter call
 * builds a new presenter.
 */
package com.alnorex.manji.logic.order.aftersale.money.presenter;

import dagger.internal.Factory;

public final class AfterSaleComplexPresenter_Factory implements Factory<AfterSaleComplexPresenter> {
    private static final AfterSaleComplexPresenter_Factory INSTANCE = new AfterSaleComplexPresenter_Factory();

    @Override
    public AfterSaleComplexPresenter get() {
        return new AfterSaleComplexPresenter();
    }

    /**
     * Hands out the shared INSTANCE instead of allocating a factory, which works because the
     * factory holds no state.
     */
    public static AfterSaleComplexPresenter_Factory create() {
        return INSTANCE;
    }

    public static AfterSaleComplexPresenter newAfterSaleComplexPresenter() {
        return new AfterSaleComplexPresenter();
    }
}
