/*
 * Sets the presenter field of an AfterSaleListFragment to an AfterSaleListPresenter from the
 * stored Provider. Unlike the activity injectors, it hands the presenter to
 * BaseMvpFragment_MembersInjector.injectMPresenter. create wraps the constructor.
 */
package com.alnorex.manji.logic.order.aftersale.ui;

import com.alnorex.manji.logic.order.aftersale.presenter.AfterSaleListPresenter;
import com.kotlin.base.ui.fragment.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AfterSaleListFragment_MembersInjector implements MembersInjector<AfterSaleListFragment> {
    // The provider decides whether each fragment gets a fresh or shared presenter.
    private final Provider<AfterSaleListPresenter> mPresenterProvider;

    public AfterSaleListFragment_MembersInjector(Provider<AfterSaleListPresenter> mPresenterProvider) {
        // Stored without a null check; a null provider throws only when injectMembers calls get.
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<AfterSaleListFragment> create(
        Provider<AfterSaleListPresenter> mPresenterProvider) {
        return new AfterSaleListFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(AfterSaleListFragment instance) {
        // Uses the fragment base injector, not BaseMvpActivity_MembersInjector, because the target
        // is a fragment.
        BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
