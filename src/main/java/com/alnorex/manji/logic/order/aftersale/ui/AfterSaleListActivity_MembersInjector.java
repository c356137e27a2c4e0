/*
 * Sets the presenter field of an AfterSaleListActivity to an AfterSaleCountPresenter taken from
 * the stored Provider. It passes that presenter to
 * BaseMvpActivity_MembersInjector.injectMPresenter. create is a static shortcut for the
 * constructor.
 */
package com.alnorex.manji.logic.order.aftersale.ui;

import com.alnorex.manji.logic.order.aftersale.presenter.AfterSaleCountPresenter;
import com.kotlin.base.ui.activity.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AfterSaleListActivity_MembersInjector implements MembersInjector<AfterSaleListActivity> {
    // Whether injected activities share a presenter depends on the Provider supplied, not on this
    // class.
    private final Provider<AfterSaleCountPresenter> mPresenterProvider;

    public AfterSaleListActivity_MembersInjector(Provider<AfterSaleCountPresenter> mPresenterProvider) {
        // Kept without a null check, so a null provider only fails later inside injectMembers.
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<AfterSaleListActivity> create(
        Provider<AfterSaleCountPresenter> mPresenterProvider) {
        return new AfterSaleListActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(AfterSaleListActivity instance) {
        // Asks the provider for a presenter on every call, so two activities cause two get calls.
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
