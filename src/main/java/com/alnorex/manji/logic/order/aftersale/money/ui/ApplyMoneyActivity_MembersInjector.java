/*
 * Sets the presenter field of an ApplyMoneyActivity. It fetches one presenter from the Provider
 * given at construction and passes it to BaseMvpActivity_MembersInjector.injectMPresenter. create
 * is a static shortcut for the constructor.
 */
package com.alnorex.manji.logic.order.aftersale.money.ui;

import com.alnorex.manji.logic.order.aftersale.money.presenter.AfterSaleMoneyPresenter;
import com.kotlin.base.ui.activity.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplyMoneyActivity_MembersInjector implements MembersInjector<ApplyMoneyActivity> {
    // Whether each get returns a new or a shared presenter depends entirely on the Provider passed
    // in.
    private final Provider<AfterSaleMoneyPresenter> mPresenterProvider;

    public ApplyMoneyActivity_MembersInjector(Provider<AfterSaleMoneyPresenter> mPresenterProvider) {
        // The provider is stored without a null check, so a null provider only fails when
        // injectMembers calls get.
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<ApplyMoneyActivity> create(
        Provider<AfterSaleMoneyPresenter> mPresenterProvider) {
        return new ApplyMoneyActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(ApplyMoneyActivity instance) {
        // Calls get once per injectMembers call, so injecting two activities asks the provider
        // twice.
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
