/*
 * Supplies AfterSaleMoneyPresenter objects through Dagger's Factory interface. The factory itself
 * is one shared stateless object, while every get or newAfterSaleMoneyPresenter call builds a new
 * presenter.
 */
package com.alnorex.manji.logic.order.aftersale.money.presenter;

import dagger.internal.Factory;

public final class AfterSaleMoneyPresenter_Factory implements Factory<AfterSaleMoneyPresenter> {
    private static final AfterSaleMoneyPresenter_Factory INSTANCE = new AfterSaleMoneyPresenter_Factory();

    @Override
    public AfterSaleMoneyPresenter get() {
        return new AfterSaleMoneyPresenter();
    }

    /**
     * Returns the single shared INSTANCE; callers never get distinct factories.
     */
    public static AfterSaleMoneyPresenter_Factory create() {
        return INSTANCE;
    }

    public static AfterSaleMoneyPresenter newAfterSaleMoneyPresenter() {
        return new AfterSaleMoneyPresenter();
    }
}
