/*
 * Makes ShopCartPresenter objects with their repository filled in. get builds a bare presenter,
 * takes a ShortCartRepository from the provider and passes both to
 * ShopCartPresenter_MembersInjector.injectRepository.
 */
package com.alnorex.manji.logic.main.shopcart.presenter;

import com.alnorex.manji.logic.main.shopcart.repository.ShortCartRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShopCartPresenter_Factory implements Factory<ShopCartPresenter> {
  private final Provider<ShortCartRepository> repositoryProvider;

  public ShopCartPresenter_Factory(Provider<ShortCartRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ShopCartPresenter get() {
    ShopCartPresenter instance = new ShopCartPresenter();
    // The repository is set as a field after construction rather than passed to the constructor,
    // so without this step it would stay unset.
    ShopCartPresenter_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static ShopCartPresenter_Factory create(
      Provider<ShortCartRepository> repositoryProvider) {
    return new ShopCartPresenter_Factory(repositoryProvider);
  }

  /**
   * Unlike get, this skips injection, so the returned presenter's repository is left unassigned.
   */
  public static ShopCartPresenter newShopCartPresenter() {
    return new ShopCartPresenter();
  }
}
