/*
 * Gives NewShopCartFragment its ShopCartPresenter. The provider is stored at construction, and
 * each injectMembers call draws a presenter from it and passes that presenter to the base fragment
 * injector.
 */
package com.alnorex.manji.logic.main.shopcart;

import com.alnorex.manji.logic.main.shopcart.presenter.ShopCartPresenter;
import com.kotlin.base.ui.fragment.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewShopCartFragment_MembersInjector implements MembersInjector<NewShopCartFragment> {
  private final Provider<ShopCartPresenter> mPresenterProvider;

  public NewShopCartFragment_MembersInjector(Provider<ShopCartPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NewShopCartFragment> create(
      Provider<ShopCartPresenter> mPresenterProvider) {
    return new NewShopCartFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NewShopCartFragment instance) {
    // The field write is delegated to the base fragment injector's injectMPresenter, and the
    // provider is asked again on every call rather than once.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
