/*
 * Fills the presenter's repository field after construction. Each injectMembers call asks the
 * stored provider for one repository and passes it to the static setter. That setter writes the
 * field directly, so the field must stay visible to this package.
 */
package com.alnorex.manji.logic.product.presenter;

import com.alnorex.manji.logic.product.empty.GlobalShoppingRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GlobalShoppingPresenter_MembersInjector implements MembersInjector<GlobalShoppingPresenter> {
  private final Provider<GlobalShoppingRepository> mRepositoryProvider;

  public GlobalShoppingPresenter_MembersInjector(
      Provider<GlobalShoppingRepository> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  public static MembersInjector<GlobalShoppingPresenter> create(
      Provider<GlobalShoppingRepository> mRepositoryProvider) {
    return new GlobalShoppingPresenter_MembersInjector(mRepositoryProvider);
  }

  @Override
  public void injectMembers(GlobalShoppingPresenter instance) {
    injectMRepository(instance, mRepositoryProvider.get());
  }

  public static void injectMRepository(GlobalShoppingPresenter instance,
      GlobalShoppingRepository mRepository) {
    instance.mRepository = mRepository;
  }
}
