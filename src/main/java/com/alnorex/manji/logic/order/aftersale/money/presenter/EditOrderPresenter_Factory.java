/*
 * Supplies EditOrderPresenter objects through Dagger's Factory interface from one shared stateless
 * factory. Each get or newEditOrderPresenter call returns a newly constructed presenter.
 */
package com.alnorex.manji.logic.order.aftersale.money.presenter;

import dagger.internal.Factory;

public final class EditOrderPresenter_Factory implements Factory<EditOrderPresenter> {
    private static final EditOrderPresenter_Factory INSTANCE = new EditOrderPresenter_Factory();

    @Override
    public EditOrderPresenter get() {
        return new EditOrderPresenter();
    }

    /**
     * Always returns the same INSTANCE, so repeated calls compare equal by reference.
     */
    public static EditOrderPresenter_Factory create() {
        return INSTANCE;
    }

    public static EditOrderPresenter newEditOrderPresenter() {
        return new EditOrderPresenter();
    }
}
