/*
 * Dagger factory that constructs OrderEvaluateGoodsPresenter and then sets its repository field
 * from a provider, using the static setter of the matching members injector.
 */
package com.alnorex.manji.logic.order.presenter;

import com.alnorex.manji.logic.order.repository.OrderEvaluateGoodsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderEvaluateGoodsPresenter_Factory implements Factory<OrderEvaluateGoodsPresenter> {
  private final Provider<OrderEvaluateGoodsRepository> repositoryProvider;

  public OrderEvaluateGoodsPresenter_Factory(
      Provider<OrderEvaluateGoodsRepository> repositoryProvider) {
    // Stores the provider; no repository is requested until get() is called.
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OrderEvaluateGoodsPresenter get() {
    // The presenter is constructed first, and its repository is assigned immediately after, before
    // the presenter is returned.
    OrderEvaluateGoodsPresenter instance = new OrderEvaluateGoodsPresenter();
    // Asks the provider for a repository on every get() call.
    OrderEvaluateGoodsPresenter_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static OrderEvaluateGoodsPresenter_Factory create(
      Provider<OrderEvaluateGoodsRepository> repositoryProvider) {
    return new OrderEvaluateGoodsPresenter_Factory(repositoryProvider);
  }

  /**
   * Returns a presenter whose repository has not been set; the caller must inject it separately.
   */
  public static OrderEvaluateGoodsPresenter newOrderEvaluateGoodsPresenter() {
    return new OrderEvaluateGoodsPresenter();
  }
}
