/*
 * Fills the repository field of an existing FlashPurchaseRemindPresenter. injectMembers asks the
 * held provider for a FlashPurchaseRepository on each call and writes it through the static
 * injectRepository, which can also be called directly with a repository already in hand.
 */
package com.alnorex.manji.logic.product.presenter;

import com.alnorex.manji.logic.product.empty.FlashPurchaseRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FlashPurchaseRemindPresenter_MembersInjector implements MembersInjector<FlashPurchaseRemindPresenter> {
  private final Provider<FlashPurchaseRepository> repositoryProvider;

  public FlashPurchaseRemindPresenter_MembersInjector(
      Provider<FlashPurchaseRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<FlashPurchaseRemindPresenter> create(
      Provider<FlashPurchaseRepository> repositoryProvider) {
    return new FlashPurchaseRemindPresenter_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(FlashPurchaseRemindPresenter instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(FlashPurchaseRemindPresenter instance,
      FlashPurchaseRepository repository) {
    // A direct field write, which works because this class sits in the presenter's own package.
    instance.repository = repository;
  }
}
