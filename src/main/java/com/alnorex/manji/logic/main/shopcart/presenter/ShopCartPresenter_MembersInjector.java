/*
 * Puts a ShortCartRepository into an existing ShopCartPresenter. injectMembers takes one from the
 * stored provider, while the static injectRepository does the plain field write and is also called
 * by ShopCartPresenter_Factory.
 */
package com.alnorex.manji.logic.main.shopcart.presenter;

import com.alnorex.manji.logic.main.shopcart.repository.ShortCartRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopCartPresenter_MembersInjector implements MembersInjector<ShopCartPresenter> {
  private final Provider<ShortCartRepository> repositoryProvider;

  public ShopCartPresenter_MembersInjector(Provider<ShortCartRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<ShopCartPresenter> create(
      Provider<ShortCartRepository> repositoryProvider) {
    return new ShopCartPresenter_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(ShopCartPresenter instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Static and provider-free, so a caller that already holds a repository can set it directly;
   * whatever is passed is written, null included.
   */
  public static void injectRepository(ShopCartPresenter instance,
      ShortCartRepository repository) {
    instance.repository = repository;
  }
}
