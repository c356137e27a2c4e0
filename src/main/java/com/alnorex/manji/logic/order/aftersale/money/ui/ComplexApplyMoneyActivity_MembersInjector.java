/*
 * Sets the presenter field of a ComplexApplyMoneyActivity. It pulls an AfterSaleComplexPresenter
 * from the stored Provider and passes it to BaseMvpActivity_MembersInjector.injectMPresenter.
 * create simply wraps the constructor.
 */
package com.alnorex.manji.logic.order.aftersale.money.ui;

import com.alnorex.manji.logic.order.aftersale.money.presenter.AfterSaleComplexPresenter;
import com.kotlin.base.ui.activity.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ComplexApplyMoneyActivity_MembersInjector implements MembersInjector<ComplexApplyMoneyActivity> {
    // The provider decides whether repeated injections receive fresh or shared presenters; this
    // class never caches one.
    private final Provider<AfterSaleComplexPresenter> mPresenterProvider;

    public ComplexApplyMoneyActivity_MembersInjector(Provider<AfterSaleComplexPresenter> mPresenterProvider) {
        // Stored as given with no null check; a null provider surfaces as a NullPointerException
        // at injection time.
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<ComplexApplyMoneyActivity> create(
        Provider<AfterSaleComplexPresenter> mPresenterProvider) {
        return new ComplexApplyMoneyActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(ComplexApplyMoneyActivity instance) {
        // One provider.get call per injection; calling injectMembers again on the same activity
        // replaces its presenter with whatever the next get yields.
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
