/*
 * Sets OrderEvaluateGoodsPresenter's repository field with a value drawn from a provider. The
 * assignment is also exposed as a static method that the presenter's factory calls.
 */
package com.alnorex.manji.logic.order.presenter;

import com.alnorex.manji.logic.order.repository.OrderEvaluateGoodsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderEvaluateGoodsPresenter_MembersInjector implements MembersInjector<OrderEvaluateGoodsPresenter> {
  private final Provider<OrderEvaluateGoodsRepository> repositoryProvider;

  /**
   * Holds the provider so that each injection obtains its repository at that moment.
   */
  public OrderEvaluateGoodsPresenter_MembersInjector(
      Provider<OrderEvaluateGoodsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<OrderEvaluateGoodsPresenter> create(
      Provider<OrderEvaluateGoodsRepository> repositoryProvider) {
    return new OrderEvaluateGoodsPresenter_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(OrderEvaluateGoodsPresenter instance) {
    // Takes one repository from the provider and delegates the write to injectRepository.
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Assigns the field directly, so repository must remain accessible from this package for the
   * injector to compile.
   */
  public static void injectRepository(OrderEvaluateGoodsPresenter instance,
      OrderEvaluateGoodsRepository repository) {
    instance.repository = repository;
  }
}
